/*
 * Fetches match statistics over HTTP and maps a single JSON object onto an Estadisticas instance.
 * getJSONdata returns the raw body, or "" on failure. parseJSONdata skips the first character,
 * parses the rest as one object and copies eighteen counters, storing 0 for each one that is JSON
 * null or empty. Unlike JsonRecuperarDetallePartido, getJSONdata here leaves the StrictMode thread
 * policy alone, so the calling thread's policy decides whether the network call may run; any
 * resulting exception is caught like the others.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Estadisticas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarEstadisticas {
	
	public static String getJSONdata(String url) {
		HttpResponse httpResponse;
		HttpEntity httpEntity;
		InputStream inputStream;
		String json;

		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpResponse = httpclient.execute(httpget);

			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();
			json = convertStreamToString(inputStream);

		} catch (Exception e) {

			// Every failure collapses to "", which parseJSONdata turns into a null Estadisticas.
			e.printStackTrace();
			json = "";
		}
		return json;
	}

	public static Estadisticas parseJSONdata(String json) throws JSONException {
		String resp = "";

		// Null or "" input returns null instead of an Estadisticas full of zeros, so a failed
		// fetch stays distinguishable from a match whose counters are all zero.
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			
			JSONObject jObject = null;

			Estadisticas data = new Estadisticas();
			
			// Unlike the list helpers, the trimmed body must be a single JSON object. An array or
			// any other value throws JSONException.
			jObject = new JSONObject(resp);

			// Every counter follows the same rule. getString yields "null" for a JSON null, and
			// that or an empty string falls back to 0: "amarillasvisitante": null stores 0, while
			// "amarillasvisitante": 3 stores 3. A missing key is not defaulted; getString throws
			// JSONException.
			if (jObject.getString("amarillasvisitante") != null
					&& !jObject.getString("amarillasvisitante").isEmpty()
					&& !jObject.getString("amarillasvisitante").equals("null")) {
				data.setAmarillasvisitante(jObject.getInt("amarillasvisitante"));
			} else {
				data.setAmarillasvisitante(0);
			}
			if (jObject.getString("amarillaslocal") != null
					&& !jObject.getString("amarillaslocal").isEmpty()
					&& !jObject.getString("amarillaslocal").equals("null")) {
				data.setAmarillaslocal(jObject.getInt("amarillaslocal"));
			} else {
				data.setAmarillaslocal(0);
			}
			// A value that is neither empty nor "null" but is not numeric, such as "n/a", passes
			// all three checks and then makes getInt throw JSONException.
			if (jObject.getString("cornerslocal") != null
					&& !jObject.getString("cornerslocal").isEmpty()
					&& !jObject.getString("cornerslocal").equals("null")) {
				data.setCornerslocal(jObject.getInt("cornerslocal"));
			} else {
				data.setCornerslocal(0);
			}
			if (jObject.getString("cornersvisitante") != null
					&& !jObject.getString("cornersvisitante").isEmpty()
					&& !jObject.getString("cornersvisitante").equals("null")) {
				data.setCornersvisitante(jObject.getInt("cornersvisitante"));
			} else {
				data.setCornersvisitante(0);
			}
			if (jObject.getString("disparosfueralocal") != null
					&& !jObject.getString("disparosfueralocal").isEmpty()
					&& !jObject.getString("disparosfueralocal").equals("null")) {
				data.setDisparosfueralocal(jObject.getInt("disparosfueralocal"));
			} else {
				data.setDisparosfueralocal(0);
			}
			if (jObject.getString("disparosfueravisitante") != null
					&& !jObject.getString("disparosfueravisitante").isEmpty()
					&& !jObject.getString("disparosfueravisitante").equals(
							"null")) {
				data.setDisparosfueravisitante(jObject
						.getInt("disparosfueravisitante"));
			} else {
				data.setDisparosfueravisitante(0);
			}
			if (jObject.getString("disparospuertalocal") != null
					&& !jObject.getString("disparospuertalocal").isEmpty()
					&& !jObject.getString("disparospuertalocal").equals("null")) {
				data.setDisparospuertalocal(jObject
						.getInt("disparospuertalocal"));
			} else {
				data.setDisparospuertalocal(0);
			}
			if (jObject.getString("disparospuertavisitante") != null
					&& !jObject.getString("disparospuertavisitante").isEmpty()
					&& !jObject.getString("disparospuertavisitante").equals(
							"null")) {
				data.setDisparospuertavisitante(jObject
						.getInt("disparospuertavisitante"));
			} else {
				data.setDisparospuertavisitante(0);
			}
			if (jObject.getString("faltaslocal") != null
					&& !jObject.getString("faltaslocal").isEmpty()
					&& !jObject.getString("faltaslocal").equals("null")) {
				data.setFaltaslocal(jObject.getInt("faltaslocal"));
			} else {
				data.setFaltaslocal(0);
			}
			if (jObject.getString("faltasvisitante") != null
					&& !jObject.getString("faltasvisitante").isEmpty()
					&& !jObject.getString("faltasvisitante").equals("null")) {
				data.setFaltasvisitante(jObject.getInt("faltasvisitante"));
			} else {
				data.setFaltasvisitante(0);
			}
			if (jObject.getString("fuerajuegolocal") != null
					&& !jObject.getString("fuerajuegolocal").isEmpty()
					&& !jObject.getString("fuerajuegolocal").equals("null")) {
				data.setFuerajuegolocal(jObject.getInt("fuerajuegolocal"));
			} else {
				data.setFuerajuegolocal(0);
			}
			if (jObject.getString("fuerajuegovisitante") != null
					&& !jObject.getString("fuerajuegovisitante").isEmpty()
					&& !jObject.getString("fuerajuegovisitante").equals("null")) {
				data.setFuerajuegovisitante(jObject
						.getInt("fuerajuegovisitante"));
			} else {
				data.setFuerajuegovisitante(0);
			}
			// Percentages are read with getInt, so a fractional value such as 55.5 is truncated to
			// 55 by org.json's number coercion.
			if (jObject.getString("percposesionlocal") != null
					&& !jObject.getString("percposesionlocal").isEmpty()
					&& !jObject.getString("percposesionlocal").equals("null")) {
				data.setPercposesionlocal(jObject.getInt("percposesionlocal"));
			} else {
				data.setPercposesionlocal(0);
			}
			if (jObject.getString("percposesionvisitante") != null
					&& !jObject.getString("percposesionvisitante").isEmpty()
					&& !jObject.getString("percposesionvisitante").equals(
							"null")) {
				data.setPercposesionvisitante(jObject
						.getInt("percposesionvisitante"));
			} else {
				data.setPercposesionvisitante(0);
			}
			if (jObject.getString("rojaslocal") != null
					&& !jObject.getString("rojaslocal").isEmpty()
					&& !jObject.getString("rojaslocal").equals("null")) {
				data.setRojaslocal(jObject.getInt("rojaslocal"));
			} else {
				data.setRojaslocal(0);
			}
			if (jObject.getString("rojasvisitante") != null
					&& !jObject.getString("rojasvisitante").isEmpty()
					&& !jObject.getString("rojasvisitante").equals("null")) {
				data.setRojasvisitante(jObject.getInt("rojasvisitante"));
			} else {
				data.setRojasvisitante(0);
			}
			if (jObject.getString("saquesporterialocal") != null
					&& !jObject.getString("saquesporterialocal").isEmpty()
					&& !jObject.getString("saquesporterialocal").equals("null")) {
				data.setSaquesporterialocal(jObject
						.getInt("saquesporterialocal"));
			} else {
				data.setSaquesporterialocal(0);
			}
			if (jObject.getString("saquesporteriavisitante") != null
					&& !jObject.getString("saquesporteriavisitante").isEmpty()
					&& !jObject.getString("saquesporteriavisitante").equals(
							"null")) {
				data.setSaquesporteriavisitante(jObject
						.getInt("saquesporteriavisitante"));
			} else {
				data.setSaquesporteriavisitante(0);
			}
			// By this point every counter has been set explicitly, either from the JSON or to 0,
			// so no field keeps the Estadisticas default.
			return data;
		} else {
			return null;
		}
	}

	private static String convertStreamToString(InputStream inputStream) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(
				inputStream));
		String line = "";
		String response = "";
		try {
			// Line terminators are replaced by "\n". An IOException part-way returns only the
			// lines read before it, and the stream is closed in either case.
			while ((line = rd.readLine()) != null) {
				response += line + "\n";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
}

/*
 * Fetches a match's event list over HTTP and turns it into DetallePartido objects. getJSONdata
 * performs a GET and returns the whole body as text, or "" on any failure. parseJSONdata drops the
 * body's first character, reads the rest as a JSON array and fills one DetallePartido per element.
 * Callers pass the output of getJSONdata straight to parseJSONdata, which turns "" or null into a
 * null result rather than an empty list.
 */
package com.ralmerix.helper;

import android.os.StrictMode;

import com.ralmerix.pojo.DetallePartido;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarDetallePartido {

	public static String getJSONdata(String url) {
		HttpResponse httpResponse;
		HttpEntity httpEntity;
		InputStream inputStream;
		String json;
		// Allowing everything in StrictMode lets the blocking HTTP call below run on whatever
		// thread calls this method, including the UI thread. The relaxed policy stays set on that
		// thread after the method returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpResponse = httpclient.execute(httpget);

			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();
			json = convertStreamToString(inputStream);

		} catch (Exception e) {

			// Every failure ends here, whether from the URL, the network or a missing entity, and
			// the empty string makes parseJSONdata return null.
			e.printStackTrace();
			json = "";
		}
		return json;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<DetallePartido> parseJSONdata(String json) throws JSONException {
		String resp = "";
		// Null and "" both give null. A one-character body becomes empty after the skip below, and
		// new JSONArray then throws JSONException.
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<DetallePartido> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;

			// Each element must be an object holding all eleven keys. getJSONObject or getString
			// throws JSONException otherwise, so one malformed element aborts the whole list.
			jArray = new JSONArray(resp);
			for (int i = 0; i < jArray.length(); i++) {
				DetallePartido item = new DetallePartido();
				jObject = jArray.getJSONObject(i);

				// getString returns a JSON null as the text "null", so such fields keep the
				// DetallePartido default. golesLocal alone is converted with Integer.valueOf on
				// its string form, so 2 works but 2.5 throws NumberFormatException.
				if (!jObject.getString("golesLocal").equals("null")) {
					item.setGolesLocal(Integer.valueOf(jObject
							.getString("golesLocal")));
				}
				if (!jObject.getString("golesVisitante").equals("null")) {
					item.setGolesVisitante(jObject.getInt("golesVisitante"));
				}
				if (!jObject.getString("ideventoPartido").equals("null")) {
					item.setIdeventoPartido(jObject.getInt("ideventoPartido"));
				}
				if (!jObject.getString("idjugadorplantilla").equals("null")) {
					item.setIdjugadorplantilla(jObject.getInt("idjugadorplantilla"));
				}
				if (!jObject.getString("idpartido").equals("null")) {
					item.setIdpartido(jObject.getInt("idpartido"));
				}
				if (!jObject.getString("idplantilla").equals("null")) {
					item.setIdplantilla(jObject.getInt("idplantilla"));
				}
				if (!jObject.getString("minuto").equals("null")) {
					item.setMinuto(jObject.getInt("minuto"));
				}
				if (!jObject.getString("orden").equals("null")) {
					item.setOrden(jObject.getInt("orden"));
				}
				if (!jObject.getString("texto").equals("null")) {
					item.setTexto(jObject.getString("texto"));
				}
				if (!jObject.getString("tipo").equals("null")) {
					item.setTipo(jObject.getString("tipo"));
				}
				if (!jObject.getString("penalty").equals("null")) {
					item.setPenalty(jObject.getInt("penalty"));
				}
				data.add(item);
			}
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
			// Each line gets "\n" re-appended, so "\r\n" endings become "\n" and the text always
			// ends with a newline. An IOException part-way returns only what was read before it.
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

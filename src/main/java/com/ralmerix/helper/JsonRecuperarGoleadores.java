/*
 * Fetches the scorers list over HTTP and builds one goleadores entry per element of the returned
 * JSON array. getJSONdata returns the raw body, or "" on failure. parseJSONdata skips the body's
 * first character, parses the rest as an array and copies six fields per element, leaving JSON
 * nulls unset.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.goleadores;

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

public class JsonRecuperarGoleadores {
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

			e.printStackTrace();
			// An empty string marks a failed fetch, and parseJSONdata returns null for it rather
			// than an empty list.
			json = "";
		}
		return json;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<goleadores> parseJSONdata(String json) throws JSONException {
		String resp = "";
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<goleadores> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;

			// Elements must be objects holding all six keys. A missing key makes getString throw
			// JSONException, and no partial list is returned.
			jArray = new JSONArray(resp);
			for (int i = 0; i < jArray.length(); i++) {
				goleadores item = new goleadores();
				jObject = jArray.getJSONObject(i);

				if (!jObject.getString("escudo").equals("null")) {
					item.setEscudo(jObject.getString("escudo"));
				}
				// getString renders a JSON null as "null", so such a field is left unset.
				if (!jObject.getString("idplantilla").equals("null")) {
					item.setIdplantilla(jObject.getInt("idplantilla"));
				}
				if (!jObject.getString("nombre").equals("null")) {
					item.setNombre(jObject.getString("nombre"));
				}
				if (!jObject.getString("goles").equals("null")) {
					item.setGoles(jObject.getInt("goles"));
				}
				if (!jObject.getString("equipo").equals("null")) {
					item.setEquipo(jObject.getString("equipo"));
				}
				// The value under the key bandera is passed to setPais, so the JSON key and the
				// setter name differ here.
				if (!jObject.getString("bandera").equals("null")) {
					item.setPais(jObject.getString("bandera"));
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
			// Each line gets "\n" appended, so a body sent without a final newline still ends with
			// one. On an IOException the text read so far is returned.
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

package com.ralmerix.helper;

import com.ralmerix.pojo.Alineacion;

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

/**
 * Fetches a match's lineups over HTTP: one entry per starter ("T"), substitute ("S") or coach
 * ("C") of either team.
 */
public class JsonRecuperarAlineacion {
	public static String getJSONdata(String url) {
		HttpResponse Response;
		HttpEntity HttpResponse;
		InputStream inputStream;
		String json;

		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			Response = httpclient.execute(httpget);

			HttpResponse = Response.getEntity();
			inputStream = HttpResponse.getContent();
			json = convertStreamToString(inputStream);

		} catch (Exception e) {

			e.printStackTrace();
			json = "";
		}
		return json;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<Alineacion> parseJSONdata(String json) throws JSONException {
		String resp = "";
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<Alineacion> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;

			jArray = new JSONArray(resp);
			for (int i = 0; i < jArray.length(); i++) {
				Alineacion item = new Alineacion();
				jObject = jArray.getJSONObject(i);

				if (!jObject.getString("idplantilla").equals("null")) {
					item.setIdplantilla(jObject.getInt("idplantilla"));
				}
				if (!jObject.getString("tipo").equals("null")) {
					item.setTipo(jObject.getString("tipo"));
				}
				if (!jObject.getString("nombre").equals("null")) {
					item.setNombre(jObject.getString("nombre"));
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

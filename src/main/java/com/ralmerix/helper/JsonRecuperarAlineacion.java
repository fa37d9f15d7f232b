package com.ralmerix.helper;

import com.ralmerix.pojo.Alineacion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a match's lineups over HTTP: one entry per starter ("T"), substitute ("S") or coach
 * ("C") of either team.
 */
public class JsonRecuperarAlineacion {
	/**
	 * Same fetch as the other parsers: the body as text, or "" on any failure.
	 */
	public static String getJSONdata(String url) {
		return JsonRecuperarGoleadores.getJSONdata(url);
	}

	/**
	 * Null or empty input gives null; otherwise one Alineacion per array element, in response
	 * order. Any parse error propagates as JSONException.
	 */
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

				// A value whose text is "null" leaves the field unset. A missing key makes
				// getString throw.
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
}

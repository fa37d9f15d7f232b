/*
 * Maps a match's odds response onto one Cuota. The raw text loses its first character, the rest is
 * parsed as a single JSON object, and each key is copied to the setter of the same name. Every key
 * is read as text first and converted with getInt or getDouble only when that text is not "null",
 * so an absent price leaves its setter uncalled. A key missing from the object, or a body that is
 * not one object, throws JSONException.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Cuota;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a match's betting odds over HTTP and maps the one JSON object onto a Cuota.
 */
public class JsonRecuperarCuotas {
	/**
	 * Same fetch as the other parsers: the body as text, or "" on any failure.
	 */
	public static String getJSONdata(String url) {
		// Delegates to the shared fetch, so a failed request arrives here as "", which
		// parseJSONdata turns into null.
		return JsonRecuperarGoleadores.getJSONdata(url);
	}

	/**
	 * Returns null for null or empty input, which is what a match without odds sends.
	 */
	public static Cuota parseJSONdata(String json) throws JSONException {
		String resp = "";
		// There is no list to come back empty here, so null is the only "no odds" result; callers
		// must check for it before reading any price.
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			JSONObject jObject = null;
			Cuota data = new Cuota();

			// Fails with JSONException when the trimmed text is empty or an array; for example, a
			// one-character response trims to "".
			jObject = new JSONObject(resp);
			if (!jObject.getString("idpartido").equals("null")) {
				data.setIdpartido(jObject.getInt("idpartido"));
			}
			if (!jObject.getString("cuota_firestore").equals("null")) {
				// getDouble also accepts integer values, so a price sent as 2 is stored as 2.0.
				data.setCuota_firestore(jObject.getDouble("cuota_firestore"));
			}
			if (!jObject.getString("cuota_1").equals("null")) {
				data.setCuota_1(jObject.getDouble("cuota_1"));
			}
			if (!jObject.getString("cuota_x").equals("null")) {
				data.setCuota_x(jObject.getDouble("cuota_x"));
			}
			if (!jObject.getString("cuota_2").equals("null")) {
				data.setCuota_2(jObject.getDouble("cuota_2"));
			}
			if (!jObject.getString("cuota_1x").equals("null")) {
				data.setCuota_1x(jObject.getDouble("cuota_1x"));
			}
			if (!jObject.getString("cuota_12").equals("null")) {
				data.setCuota_12(jObject.getDouble("cuota_12"));
			}
			if (!jObject.getString("cuota_x2").equals("null")) {
				data.setCuota_x2(jObject.getDouble("cuota_x2"));
			}
			// From here on, the keys come in u/o pairs by suffix, 05 through 55. Each side is
			// checked on its own, so one side of a pair can be set while the other stays unset.
			if (!jObject.getString("cuota_u05").equals("null")) {
				data.setCuota_u05(jObject.getDouble("cuota_u05"));
			}
			if (!jObject.getString("cuota_o05").equals("null")) {
				data.setCuota_o05(jObject.getDouble("cuota_o05"));
			}
			if (!jObject.getString("cuota_u15").equals("null")) {
				data.setCuota_u15(jObject.getDouble("cuota_u15"));
			}
			if (!jObject.getString("cuota_o15").equals("null")) {
				data.setCuota_o15(jObject.getDouble("cuota_o15"));
			}
			if (!jObject.getString("cuota_u25").equals("null")) {
				data.setCuota_u25(jObject.getDouble("cuota_u25"));
			}
			if (!jObject.getString("cuota_o25").equals("null")) {
				data.setCuota_o25(jObject.getDouble("cuota_o25"));
			}
			if (!jObject.getString("cuota_u35").equals("null")) {
				data.setCuota_u35(jObject.getDouble("cuota_u35"));
			}
			if (!jObject.getString("cuota_o35").equals("null")) {
				data.setCuota_o35(jObject.getDouble("cuota_o35"));
			}
			if (!jObject.getString("cuota_u45").equals("null")) {
				data.setCuota_u45(jObject.getDouble("cuota_u45"));
			}
			if (!jObject.getString("cuota_o45").equals("null")) {
				data.setCuota_o45(jObject.getDouble("cuota_o45"));
			}
			if (!jObject.getString("cuota_u55").equals("null")) {
				data.setCuota_u55(jObject.getDouble("cuota_u55"));
			}
			if (!jObject.getString("cuota_o55").equals("null")) {
				data.setCuota_o55(jObject.getDouble("cuota_o55"));
			}
			// A Cuota is returned even when every value was "null"; in that case it is non-null
			// but no setter was called.
			return data;
		} else {
			return null;
		}
	}
}

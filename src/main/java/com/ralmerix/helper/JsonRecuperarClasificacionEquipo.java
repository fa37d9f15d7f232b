/*
 * Turns the standings response into two lists: parseJSONdata reads the "clasificacion" array into
 * ClasificacionEquipo rows, and parseJSONdataLeyenda reads the "leyenda" array into
 * LeyendaClasificacion entries. Both methods take the same raw text, drop its first character and
 * parse the rest as one JSON object, so a body fetched once with getJSONdata can be handed to
 * both. Null or empty text gives null, not an empty list. A missing key or a malformed body throws
 * JSONException.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.LeyendaClasificacion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a competition's standings over HTTP; one response holds both the table
 * ("clasificacion") and its legend ("leyenda").
 */
public class JsonRecuperarClasificacionEquipo {
	/**
	 * Same fetch as the other parsers: the body as text, or "" on any failure.
	 */
	public static String getJSONdata(String url) {
		// Delegates to JsonRecuperarGoleadores, so every parser shares one fetch routine.
		return JsonRecuperarGoleadores.getJSONdata(url);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<ClasificacionEquipo> parseJSONdata(String json) throws JSONException {
		String resp = "";
		// Callers must check for a null result, because null or "" input skips parsing entirely.
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<ClasificacionEquipo> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;

			// At the top level this response is an object, unlike the lineup response, which is a
			// bare array. A body without "clasificacion" throws JSONException.
			jArray = new JSONObject(resp).getJSONArray("clasificacion");
			for (int i = 0; i < jArray.length(); i++) {
				ClasificacionEquipo item = new ClasificacionEquipo();
				jObject = jArray.getJSONObject(i);

				// Each field is read as text first, and the setter runs only when that text is not
				// "null". The row then keeps a null field instead of failing in getInt or
				// getString.
				if (!jObject.getString("nombre").equals("null")) {
					item.setNombre(jObject.getString("nombre"));
				}
				if (!jObject.getString("escudo").equals("null")) {
					item.setEscudo(jObject.getString("escudo"));
				}
				// The "bandera" value is stored through setPais, as for the scorers.
				if (!jObject.getString("bandera").equals("null")) {
					item.setPais(jObject.getString("bandera"));
				}
				if (!jObject.getString("grupo").equals("null")) {
					item.setGrupo(jObject.getString("grupo"));
				}
				if (!jObject.getString("puntos").equals("null")) {
					item.setPuntos(jObject.getInt("puntos"));
				}
				if (!jObject.getString("partidosJugados").equals("null")) {
					item.setPartidosJugados(jObject.getInt("partidosJugados"));
				}
				if (!jObject.getString("partidosGanados").equals("null")) {
					item.setPartidosGanados(jObject.getInt("partidosGanados"));
				}
				if (!jObject.getString("partidosEmpatados").equals("null")) {
					item.setPartidosEmpatados(jObject.getInt("partidosEmpatados"));
				}
				if (!jObject.getString("partidosPerdidos").equals("null")) {
					item.setPartidosPerdidos(jObject.getInt("partidosPerdidos"));
				}
				// This is the one field tested with isNull rather than the "null" text check.
				// Because isNull also holds when the key is absent, ultimosPartidos is the only
				// key here whose absence does not throw.
				if (!jObject.isNull("ultimosPartidos")) {
					JSONArray ultimos = jObject.getJSONArray("ultimosPartidos");
					ArrayList<String> resultados = new ArrayList<>();
					// Results keep the server's order: ["W","D","L"] becomes a three-item list in
					// that same order.
					for (int j = 0; j < ultimos.length(); j++) {
						resultados.add(ultimos.getString(j));
					}
					item.setUltimosPartidos(resultados);
				}
				if (!jObject.getString("color").equals("null")) {
					item.setColor(jObject.getString("color"));
				}
				// setPosicion is never called here, so posicion stays null on every row. The list
				// keeps the array's order.
				data.add(item);
			}
			return data;
		} else {
			return null;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<LeyendaClasificacion> parseJSONdataLeyenda(String json) throws JSONException {
		String resp = "";
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<LeyendaClasificacion> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;

			// Same body as parseJSONdata, but this reads the "leyenda" array, and each call parses
			// the string into its own JSONObject.
			jArray = new JSONObject(resp).getJSONArray("leyenda");
			for (int i = 0; i < jArray.length(); i++) {
				LeyendaClasificacion item = new LeyendaClasificacion();
				jObject = jArray.getJSONObject(i);

				// idliga is converted to an int, while idTipoClasificacion and posiciones are
				// stored as text, exactly as sent.
				if (!jObject.getString("idliga").equals("null")) {
					item.setIdLiga(jObject.getInt("idliga"));
				}
				if (!jObject.getString("idTipoClasificacion").equals("null")) {
					item.setIdTipoClasificacion(jObject.getString("idTipoClasificacion"));
				}
				if (!jObject.getString("posiciones").equals("null")) {
					item.setPosiciones(jObject.getString("posiciones"));
				}
				if (!jObject.getString("color").equals("null")) {
					item.setColor(jObject.getString("color"));
				}
				data.add(item);
			}
			return data;
		} else {
			return null;
		}
	}
}

/*
 * Stand-in for the football data web service the app calls (four host names, one set of REST
 * paths after /rest/). A small HTTP server on 127.0.0.1:80 that reads stubs/futbol.json (teams,
 * competitions, seasons, matches with their events) and computes every answer from it: standings
 * and form from finished matches, scorers from goal events, the current matchday, head-to-head,
 * a team's current match. Run alone: mvn -q compile exec:java -Dexec.mainClass=stubs.futbol.ServidorFutbol
 */
package stubs.futbol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServidorFutbol {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static boolean arrancado;

    private final JsonObject datos;
    private final Map<Integer, JsonObject> equipos = new HashMap<>();
    private final Map<Integer, String> jugadores = new HashMap<>();
    /** Every match, with the competition id ("idliga") and season ("temporada") added. */
    private final List<JsonObject> partidos = new ArrayList<>();

    ServidorFutbol(JsonObject datos) {
        this.datos = datos;
        for (JsonElement e : datos.getAsJsonArray("equipos")) {
            JsonObject equipo = e.getAsJsonObject();
            equipos.put(equipo.get("id").getAsInt(), equipo);
            for (JsonElement j : equipo.getAsJsonArray("jugadores")) {
                jugadores.put(j.getAsJsonArray().get(0).getAsInt(), j.getAsJsonArray().get(1).getAsString());
            }
        }
        for (JsonElement c : datos.getAsJsonArray("competiciones")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("temporadas")) {
                for (JsonElement p : t.getAsJsonObject().getAsJsonArray("partidos")) {
                    JsonObject partido = p.getAsJsonObject();
                    partido.addProperty("idliga", c.getAsJsonObject().get("id").getAsInt());
                    partido.addProperty("temporada", t.getAsJsonObject().get("temporada").getAsString());
                    partidos.add(partido);
                }
            }
        }
    }

    public static void main(String[] args) {
        arrancar();
        System.out.println("Football data service on http://127.0.0.1:80/ (Ctrl-C stops it)");
    }

    /**
     * Starts the service once per JVM; a port already bound means it is already running (each
     * Robolectric sandbox has its own copy of this class).
     */
    public static synchronized void arrancar() {
        if (arrancado) {
            return;
        }
        try (Reader lector = Files.newBufferedReader(
                Paths.get("stubs/futbol.json"), StandardCharsets.UTF_8)) {
            ServidorFutbol servicio = new ServidorFutbol(JsonParser.parseReader(lector).getAsJsonObject());
            HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            servidor.createContext("/", servicio::atender);
            servidor.start();
        } catch (BindException yaEnMarcha) {
            // another copy of the service answers on the port
        } catch (IOException e) {
            throw new IllegalStateException("the football data service could not start", e);
        }
        arrancado = true;
    }

    private void atender(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getRawPath();
        int rest = ruta.indexOf("/rest/");
        String[] partes = rest < 0 ? new String[0] : ruta.substring(rest + 6).split("/");
        Map<String, Integer> ids = new HashMap<>();
        for (int i = 2; i + 1 < partes.length; i += 2) {
            String digitos = partes[i + 1].replaceAll("^(\\d*).*$", "$1");
            if (!digitos.isEmpty()) {
                ids.put(partes[i], Integer.valueOf(digitos));
            }
        }
        JsonElement respuesta = null;
        int estado = 200;
        String metodo = partes.length >= 2 ? partes[0] + "/" + partes[1] : "";
        switch (metodo) {
            case "Clasificacion/posicionesV5":
                respuesta = clasificacion(ids.get("idliga"));
                break;
            case "Jugadores/goleadores":
                respuesta = goleadores(ids.get("idliga"));
                break;
            case "Jornada/partidosV3":
                respuesta = jornada(ids.get("idliga"), ids.get("jornada"));
                break;
            case "EventosPartidos/datosV3":
                respuesta = eventos(ids.get("idpartido"));
                break;
            case "Lineup/partidoV2":
                respuesta = alineacion(ids.get("idpartido"));
                break;
            case "PartidoLive/head2head":
                respuesta = h2h(ids.get("idpartido"));
                break;
            case "PartidoLive/estadisticas":
                respuesta = estadisticas(ids.get("idpartido"));
                break;
            case "PartidoLive/cuotas":
                respuesta = cuotas(ids.get("idpartido"));
                break;
            case "PartidoLive/loadLiveV2":
                respuesta = partidoActual(ids.get("idplantilla"));
                break;
            default:
                estado = 404;
        }
        // Every body starts with a byte order mark, the one character the app's parsers skip;
        // "nothing" is an empty body.
        byte[] cuerpo = respuesta == null ? new byte[0]
                : ("\uFEFF" + GSON.toJson(respuesta)).getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        intercambio.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    // ---- data ----

    private JsonObject competicion(Integer id) {
        for (JsonElement c : datos.getAsJsonArray("competiciones")) {
            if (id != null && c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The competition's current season: the last one listed. */
    private static JsonObject temporadaActual(JsonObject competicion) {
        JsonArray temporadas = competicion.getAsJsonArray("temporadas");
        return temporadas.get(temporadas.size() - 1).getAsJsonObject();
    }

    private static List<JsonObject> partidosDe(JsonObject temporada) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement p : temporada.getAsJsonArray("partidos")) {
            lista.add(p.getAsJsonObject());
        }
        lista.sort(Comparator.comparing(p -> p.get("fecha").getAsString()));
        return lista;
    }

    private JsonObject partido(Integer id) {
        for (JsonObject p : partidos) {
            if (id != null && p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    private static boolean terminado(JsonObject partido) {
        String estado = partido.get("estado").getAsString();
        return estado.equals("FT") || estado.equals("TR");
    }

    private static boolean empezado(JsonObject partido) {
        String estado = partido.get("estado").getAsString();
        return !estado.equals("S") && !estado.equals("Postp.");
    }

    private static List<JsonArray> eventosDe(JsonObject partido) {
        List<JsonArray> lista = new ArrayList<>();
        if (partido.has("eventos")) {
            for (JsonElement e : partido.getAsJsonArray("eventos")) {
                lista.add(e.getAsJsonArray());
            }
        }
        lista.sort(Comparator.comparingInt(e -> e.get(1).getAsInt()));
        return lista;
    }

    private static boolean esGol(JsonArray evento) {
        return evento.get(0).getAsString().equals("G");
    }

    private static boolean esPropia(JsonArray evento) {
        return evento.size() > 4 && evento.get(4).getAsString().equals("pp");
    }

    /** The side a goal counts for: its team's, or the other side's for an own goal. */
    private static int equipoQueMarca(JsonObject partido, JsonArray gol) {
        int equipo = gol.get(2).getAsInt();
        if (!esPropia(gol)) {
            return equipo;
        }
        int local = partido.get("local").getAsInt();
        return equipo == local ? partido.get("visitante").getAsInt() : local;
    }

    /** Score {home, away} from the goal events; null before kick-off. */
    private static int[] marcador(JsonObject partido) {
        if (!empezado(partido)) {
            return null;
        }
        int[] goles = new int[2];
        for (JsonArray e : eventosDe(partido)) {
            if (esGol(e)) {
                goles[equipoQueMarca(partido, e) == partido.get("local").getAsInt() ? 0 : 1]++;
            }
        }
        return goles;
    }

    /** A match row as the matchday and head-to-head lists read it. */
    private JsonObject fila(JsonObject partido) {
        JsonObject local = equipos.get(partido.get("local").getAsInt());
        JsonObject visitante = equipos.get(partido.get("visitante").getAsInt());
        int[] goles = marcador(partido);
        JsonArray penaltis = partido.getAsJsonArray("penaltis");
        JsonObject fila = new JsonObject();
        fila.addProperty("idpartido", partido.get("id").getAsInt());
        fila.addProperty("jornada", partido.get("jornada").getAsInt());
        fila.addProperty("fecha", partido.get("fecha").getAsString());
        fila.addProperty("estado", partido.get("estado").getAsString());
        fila.addProperty("local", local.get("nombre").getAsString());
        fila.addProperty("visitante", visitante.get("nombre").getAsString());
        fila.addProperty("escudolocal", local.get("escudo").getAsString());
        fila.addProperty("escudovisitante", visitante.get("escudo").getAsString());
        fila.addProperty("bandera_local", local.get("pais").getAsString());
        fila.addProperty("bandera_visitante", visitante.get("pais").getAsString());
        fila.addProperty("idplantillalocal", local.get("id").getAsInt());
        fila.addProperty("idplantillavisitante", visitante.get("id").getAsInt());
        fila.addProperty("golesLocal", goles == null ? null : goles[0]);
        fila.addProperty("golesVisitante", goles == null ? null : goles[1]);
        fila.addProperty("golesLocalPenalty", penaltis == null ? null : penaltis.get(0).getAsInt());
        fila.addProperty("golesVisitantePenalty", penaltis == null ? null : penaltis.get(1).getAsInt());
        fila.addProperty("resumen", partido.has("resumen") ? partido.get("resumen").getAsString() : "");
        JsonArray canales = new JsonArray();
        if (partido.has("canales")) {
            for (JsonElement id : partido.getAsJsonArray("canales")) {
                JsonArray canal = datos.getAsJsonObject("canales").getAsJsonArray(id.getAsString());
                JsonObject c = new JsonObject();
                c.addProperty("idpartido", partido.get("id").getAsInt());
                c.addProperty("idcanaltelevision", id.getAsInt());
                c.addProperty("nombre", canal.get(0).getAsString());
                c.addProperty("imagen", canal.get(1).getAsString());
                canales.add(c);
            }
        }
        fila.add("canales", canales);
        return fila;
    }

    // ---- answers ----

    private JsonElement clasificacion(Integer idLiga) {
        JsonObject competicion = competicion(idLiga);
        if (competicion == null) {
            return null;
        }
        // Group of each team ("" in a league), in the order the groups are listed.
        Map<Integer, String> grupoDe = new LinkedHashMap<>();
        if (competicion.has("grupos")) {
            for (Map.Entry<String, JsonElement> g : competicion.getAsJsonObject("grupos").entrySet()) {
                for (JsonElement equipo : g.getValue().getAsJsonArray()) {
                    grupoDe.put(equipo.getAsInt(), g.getKey());
                }
            }
        }
        Map<Integer, Fila> filas = new LinkedHashMap<>();
        for (JsonObject p : partidosDe(temporadaActual(competicion))) {
            int local = p.get("local").getAsInt();
            int visitante = p.get("visitante").getAsInt();
            filas.computeIfAbsent(local, Fila::new);
            filas.computeIfAbsent(visitante, Fila::new);
            if (terminado(p) && (grupoDe.isEmpty() || grupoDe.get(local).equals(grupoDe.get(visitante)))) {
                int[] goles = marcador(p);
                filas.get(local).sumar(goles[0], goles[1]);
                filas.get(visitante).sumar(goles[1], goles[0]);
            }
        }
        List<Fila> orden = new ArrayList<>(filas.values());
        orden.sort(Comparator.comparing((Fila f) -> grupoDe.getOrDefault(f.equipo, ""))
                .thenComparing(Comparator.comparingInt((Fila f) -> f.puntos).reversed())
                .thenComparing(Comparator.comparingInt((Fila f) -> f.favor - f.contra).reversed())
                .thenComparing(Comparator.comparingInt((Fila f) -> f.favor).reversed())
                .thenComparing(f -> equipos.get(f.equipo).get("nombre").getAsString()));
        JsonArray leyenda = new JsonArray();
        if (competicion.has("leyenda")) {
            for (JsonElement b : competicion.getAsJsonArray("leyenda")) {
                JsonObject banda = new JsonObject();
                banda.addProperty("idliga", idLiga);
                banda.addProperty("idTipoClasificacion", b.getAsJsonArray().get(0).getAsString());
                banda.addProperty("posiciones", b.getAsJsonArray().get(1).getAsString());
                banda.addProperty("color", b.getAsJsonArray().get(2).getAsString());
                leyenda.add(banda);
            }
        }
        JsonArray tabla = new JsonArray();
        String grupoAnterior = null;
        int posicion = 0;
        for (Fila f : orden) {
            String grupo = grupoDe.get(f.equipo);
            posicion = grupo != null && !grupo.equals(grupoAnterior) ? 1 : posicion + 1;
            grupoAnterior = grupo;
            JsonObject equipo = equipos.get(f.equipo);
            JsonObject fila = new JsonObject();
            fila.addProperty("nombre", equipo.get("nombre").getAsString());
            fila.addProperty("escudo", equipo.get("escudo").getAsString());
            fila.addProperty("bandera", equipo.get("pais").getAsString());
            fila.addProperty("grupo", grupo);
            fila.addProperty("puntos", f.puntos);
            fila.addProperty("partidosJugados", f.ganados + f.empatados + f.perdidos);
            fila.addProperty("partidosGanados", f.ganados);
            fila.addProperty("partidosEmpatados", f.empatados);
            fila.addProperty("partidosPerdidos", f.perdidos);
            JsonArray ultimos = new JsonArray();
            for (String r : f.forma.subList(Math.max(0, f.forma.size() - 5), f.forma.size())) {
                ultimos.add(r);
            }
            fila.add("ultimosPartidos", ultimos);
            String color = "";
            for (JsonElement b : leyenda) {
                String[] rango = b.getAsJsonObject().get("posiciones").getAsString().split("-");
                if (posicion >= Integer.parseInt(rango[0]) && posicion <= Integer.parseInt(rango[1])) {
                    color = b.getAsJsonObject().get("color").getAsString();
                }
            }
            fila.addProperty("color", color);
            tabla.add(fila);
        }
        JsonObject respuesta = new JsonObject();
        respuesta.add("clasificacion", tabla);
        respuesta.add("leyenda", leyenda);
        return respuesta;
    }

    /** A team's running totals in a standings table. */
    private static class Fila {
        final int equipo;
        int puntos, ganados, empatados, perdidos, favor, contra;
        final List<String> forma = new ArrayList<>();

        Fila(int equipo) {
            this.equipo = equipo;
        }

        void sumar(int marcados, int recibidos) {
            favor += marcados;
            contra += recibidos;
            if (marcados > recibidos) {
                ganados++;
                puntos += 3;
                forma.add("W");
            } else if (marcados == recibidos) {
                empatados++;
                puntos++;
                forma.add("D");
            } else {
                perdidos++;
                forma.add("L");
            }
        }
    }

    private JsonElement goleadores(Integer idLiga) {
        JsonObject competicion = competicion(idLiga);
        if (competicion == null) {
            return null;
        }
        Map<Integer, int[]> goles = new LinkedHashMap<>();
        Map<Integer, Integer> equipoDe = new HashMap<>();
        for (JsonObject p : partidosDe(temporadaActual(competicion))) {
            for (JsonArray e : eventosDe(p)) {
                if (esGol(e) && !esPropia(e)) {
                    goles.computeIfAbsent(e.get(3).getAsInt(), j -> new int[1])[0]++;
                    equipoDe.put(e.get(3).getAsInt(), e.get(2).getAsInt());
                }
            }
        }
        List<Integer> orden = new ArrayList<>(goles.keySet());
        orden.sort(Comparator.comparingInt((Integer j) -> goles.get(j)[0]).reversed()
                .thenComparing(jugadores::get));
        JsonArray lista = new JsonArray();
        for (int jugador : orden) {
            JsonObject equipo = equipos.get(equipoDe.get(jugador));
            JsonObject fila = new JsonObject();
            fila.addProperty("escudo", equipo.get("escudo").getAsString());
            fila.addProperty("idplantilla", equipo.get("id").getAsInt());
            fila.addProperty("nombre", jugadores.get(jugador));
            fila.addProperty("goles", goles.get(jugador)[0]);
            fila.addProperty("equipo", equipo.get("nombre").getAsString());
            fila.addProperty("bandera", equipo.get("pais").getAsString());
            lista.add(fila);
        }
        return lista;
    }

    /** The given matchday, or the current one: the first with a match not finished, else the last. */
    private JsonElement jornada(Integer idLiga, Integer numero) {
        JsonObject competicion = competicion(idLiga);
        if (competicion == null) {
            return null;
        }
        JsonObject temporada = temporadaActual(competicion);
        List<JsonObject> todos = partidosDe(temporada);
        JsonArray jornadas = new JsonArray();
        Integer actual = null;
        for (JsonElement j : temporada.getAsJsonArray("jornadas")) {
            int n = j.getAsJsonArray().get(0).getAsInt();
            JsonObject jornada = new JsonObject();
            jornada.addProperty("tipoJornada", j.getAsJsonArray().get(1).getAsString());
            jornada.addProperty("idliga", idLiga);
            jornada.addProperty("jornada", n);
            jornadas.add(jornada);
            for (JsonObject p : todos) {
                if (actual == null && p.get("jornada").getAsInt() == n && !terminado(p)) {
                    actual = n;
                }
            }
        }
        if (numero == null) {
            numero = actual != null ? actual
                    : jornadas.get(jornadas.size() - 1).getAsJsonObject().get("jornada").getAsInt();
        }
        JsonArray lista = new JsonArray();
        for (JsonObject p : todos) {
            if (p.get("jornada").getAsInt() == numero) {
                lista.add(fila(p));
            }
        }
        JsonObject respuesta = new JsonObject();
        respuesta.add("jornadas", jornadas);
        respuesta.add("partidos", lista);
        return respuesta;
    }

    /** The match's events in minute order, each with the score after it; nothing before any. */
    private JsonElement eventos(Integer idPartido) {
        JsonObject partido = partido(idPartido);
        if (partido == null || eventosDe(partido).isEmpty()) {
            return null;
        }
        int local = partido.get("local").getAsInt();
        int[] goles = new int[2];
        JsonArray lista = new JsonArray();
        int orden = 0;
        for (JsonArray e : eventosDe(partido)) {
            orden++;
            String tipo = e.get(0).getAsString();
            int minuto = e.get(1).getAsInt();
            int equipo = e.get(2).getAsInt();
            if (esGol(e)) {
                goles[equipoQueMarca(partido, e) == local ? 0 : 1]++;
            }
            String nombre = jugadores.get(e.get(3).getAsInt());
            if (tipo.equals("CAM")) {
                nombre = nombre + "##" + jugadores.get(e.get(4).getAsInt());
            }
            JsonObject fila = new JsonObject();
            fila.addProperty("golesLocal", goles[0]);
            fila.addProperty("golesVisitante", goles[1]);
            fila.addProperty("ideventoPartido", idPartido * 100 + orden);
            fila.addProperty("idjugadorplantilla", esPropia(e) ? 1 : e.get(3).getAsInt());
            fila.addProperty("idpartido", idPartido);
            fila.addProperty("idplantilla", equipo);
            fila.addProperty("minuto", minuto);
            fila.addProperty("orden", orden);
            // Home side: name then minute; away side: minute then name.
            fila.addProperty("texto", equipo == local ? nombre + minuto + "'" : minuto + "'" + nombre);
            fila.addProperty("tipo", tipo);
            fila.addProperty("penalty", e.size() > 4 && e.get(4).getAsString().equals("p") ? 1 : 0);
            lista.add(fila);
        }
        return lista;
    }

    /** Once a match has started: each team's first three players start, the rest sit, and the coach. */
    private JsonElement alineacion(Integer idPartido) {
        JsonObject partido = partido(idPartido);
        if (partido == null) {
            return null;
        }
        JsonArray lista = new JsonArray();
        if (empezado(partido)) {
            for (String lado : new String[] {"local", "visitante"}) {
                JsonObject equipo = equipos.get(partido.get(lado).getAsInt());
                JsonArray plantilla = equipo.getAsJsonArray("jugadores");
                for (int i = 0; i <= plantilla.size(); i++) {
                    JsonObject fila = new JsonObject();
                    fila.addProperty("idplantilla", equipo.get("id").getAsInt());
                    fila.addProperty("tipo", i == plantilla.size() ? "C" : i < 3 ? "T" : "S");
                    fila.addProperty("nombre", i == plantilla.size() ? equipo.get("entrenador").getAsString()
                            : plantilla.get(i).getAsJsonArray().get(1).getAsString());
                    lista.add(fila);
                }
            }
        }
        return lista;
    }

    /** Earlier meetings of the same two teams, in any competition and season, newest first. */
    private JsonElement h2h(Integer idPartido) {
        JsonObject partido = partido(idPartido);
        if (partido == null) {
            return null;
        }
        int a = partido.get("local").getAsInt();
        int b = partido.get("visitante").getAsInt();
        List<JsonObject> anteriores = new ArrayList<>();
        for (JsonObject p : partidos) {
            int local = p.get("local").getAsInt();
            int visitante = p.get("visitante").getAsInt();
            if (((local == a && visitante == b) || (local == b && visitante == a))
                    && p.get("fecha").getAsString().compareTo(partido.get("fecha").getAsString()) < 0) {
                anteriores.add(p);
            }
        }
        anteriores.sort(Comparator.comparing((JsonObject p) -> p.get("fecha").getAsString()).reversed());
        JsonArray lista = new JsonArray();
        for (JsonObject p : anteriores) {
            JsonObject fila = fila(p);
            fila.addProperty("temporada", p.get("temporada").getAsString());
            lista.add(fila);
        }
        return lista;
    }

    /** The stored figures per side, with the cards counted from the events; nothing when none. */
    private JsonElement estadisticas(Integer idPartido) {
        JsonObject partido = partido(idPartido);
        if (partido == null || !partido.has("estadisticas")) {
            return null;
        }
        JsonObject respuesta = new JsonObject();
        for (Map.Entry<String, JsonElement> e : partido.getAsJsonObject("estadisticas").entrySet()) {
            respuesta.addProperty(e.getKey() + "local", e.getValue().getAsJsonArray().get(0).getAsInt());
            respuesta.addProperty(e.getKey() + "visitante", e.getValue().getAsJsonArray().get(1).getAsInt());
        }
        int[] amarillas = new int[2];
        int[] rojas = new int[2];
        for (JsonArray e : eventosDe(partido)) {
            int lado = e.get(2).getAsInt() == partido.get("local").getAsInt() ? 0 : 1;
            String tipo = e.get(0).getAsString();
            if (tipo.equals("Y")) {
                amarillas[lado]++;
            } else if (tipo.equals("R") || tipo.equals("DY")) {
                rojas[lado]++;
            }
        }
        respuesta.addProperty("amarillaslocal", amarillas[0]);
        respuesta.addProperty("amarillasvisitante", amarillas[1]);
        respuesta.addProperty("rojaslocal", rojas[0]);
        respuesta.addProperty("rojasvisitante", rojas[1]);
        return respuesta;
    }

    /** The 1-X-2 prices the data holds; the other markets are not offered (0). */
    private JsonElement cuotas(Integer idPartido) {
        JsonObject partido = partido(idPartido);
        if (partido == null || !partido.has("cuotas")) {
            return null;
        }
        JsonArray precios = partido.getAsJsonArray("cuotas");
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("idpartido", idPartido);
        for (String mercado : new String[] {"cuota_firestore", "cuota_1x", "cuota_12", "cuota_x2", "cuota_u05",
                "cuota_o05", "cuota_u15", "cuota_o15", "cuota_u25", "cuota_o25", "cuota_u35", "cuota_o35",
                "cuota_u45", "cuota_o45", "cuota_u55", "cuota_o55"}) {
            respuesta.addProperty(mercado, 0.0);
        }
        respuesta.addProperty("cuota_1", precios.get(0).getAsDouble());
        respuesta.addProperty("cuota_x", precios.get(1).getAsDouble());
        respuesta.addProperty("cuota_2", precios.get(2).getAsDouble());
        return respuesta;
    }

    /** The team's match in the current matchday of the first competition where it has one. */
    private JsonElement partidoActual(Integer idPlantilla) {
        JsonArray lista = new JsonArray();
        for (JsonElement c : datos.getAsJsonArray("competiciones")) {
            int idLiga = c.getAsJsonObject().get("id").getAsInt();
            for (JsonElement f : ((JsonObject) jornada(idLiga, null)).getAsJsonArray("partidos")) {
                JsonObject fila = f.getAsJsonObject();
                if (lista.size() == 0 && idPlantilla != null
                        && (fila.get("idplantillalocal").getAsInt() == idPlantilla
                        || fila.get("idplantillavisitante").getAsInt() == idPlantilla)) {
                    JsonObject partido = new JsonObject();
                    for (String clave : new String[] {"idpartido", "idplantillalocal", "idplantillavisitante", "local",
                            "visitante", "escudolocal", "escudovisitante", "jornada", "fecha", "estado", "golesLocal",
                            "golesVisitante"}) {
                        partido.add(clave, fila.get(clave));
                    }
                    lista.add(partido);
                }
            }
        }
        return lista;
    }
}

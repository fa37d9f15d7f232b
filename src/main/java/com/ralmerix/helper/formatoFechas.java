package com.ralmerix.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Date text helpers for the match lists: month names and the "yyyy-MM-dd" to "dd/MM/yyyy" turn.
 */
public class formatoFechas {

    private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
            "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * Mes runs from 1 (enero) to 12 (diciembre), as written in a "yyyy-MM-dd" date.
     */
    public static String ObtenerMes(int mes) {
        // Values outside 1 to 12 throw ArrayIndexOutOfBoundsException; for example, 0 reads index
        // -1.
        return MESES[mes - 1];
    }

    /**
     * For example "2019-05-12" gives "12/05/2019"; text that is not such a date is returned as it
     * came.
     */
    public static String formatYYYYMMdd_to_dd_MM_YYYY(String fecha) {
        try {
            // Trailing text is ignored and the default parser is lenient. So "2019-05-12 20:00"
            // gives "12/05/2019", and "2019-13-01" gives "01/01/2020".
            return new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(fecha));
        } catch (ParseException e) {
            return fecha;
        }
    }
}

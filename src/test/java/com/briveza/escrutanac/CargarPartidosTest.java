/*
 * Checks that the "Cargar partidos" menu fetches the matches over FTP on another thread. One case
 * runs against the local server started by `ServidorFtp`, one runs with no server, and one
 * exercises the name shortening in `normalizarPartidos`.
 */
package com.briveza.escrutanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CargarPartidosTest {

	/**
	 * Reads the current text of one match TextView.
	 */
	String partido(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// La descarga va en otro hilo: el menú vuelve sin tocar la pantalla, que cambia cuando llega lo descargado
	void cargarPartidos(MainActivity a) throws Exception {
		shadowOf(a).clickMenuItem(R.id.cargarPartidos);
		assertEquals("", partido(a, R.id.tvPartido1));
		assertEquals(0, ShadowToast.shownToastCount());
		// Waits at most 200 × 50 ms = 10 s, stopping as soon as the first match shows or any toast
		// appears; idling the main looper runs the UI updates posted from the download thread.
		for (int i = 0; i < 200 && partido(a, R.id.tvPartido1).isEmpty() && ShadowToast.shownToastCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void cargarPartidosDescargaLosCatorcePartidos() throws Exception {
		// Started before the activity and stopped in finally, so port 21 is free again even when
		// an assertion fails.
		FtpServer servidor = ServidorFtp.arrancar();
		try {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			cargarPartidos(a);
			// Each team is cut to seven characters after a two-digit number, so "Real Madrid"
			// becomes "Real Ma".
			assertEquals("01 Real Ma-Barcelo", partido(a, R.id.tvPartido1));
			assertEquals("02 Betis-Sevilla", partido(a, R.id.tvPartido2));
			assertEquals("14 Elche-Tenerife", partido(a, R.id.tvPartido14));
			assertEquals(0, ShadowToast.shownToastCount());
		} finally {
			servidor.stop();
		}
	}

	@Test
	public void sinServidorAvisaYSigue() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		cargarPartidos(a);
		// With nothing listening, the connect failure and the later download failure each give
		// their own toast, and the matches stay empty.
		assertTrue(ShadowToast.showedToast("No puede conectar"));
		assertTrue(ShadowToast.showedToast("No puede descargar fichero"));
		assertEquals("", partido(a, R.id.tvPartido1));
	}

	@Test
	public void normalizarPartidosCortaLosNombresLargos() {
		// Not set up, so no views exist; `normalizarPartidos` works on the string alone.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
		assertEquals("Granada-Sevilla", a.normalizarPartidos("Granada - Sevilla"));
		assertEquals("Athleti-Eibar", a.normalizarPartidos("Athletic Club - Eibar"));
		// Spaces around each name and around the dash are dropped before each name is cut to seven
		// characters: " Sevilla " gives "Sevilla" and "Real Madrid " gives "Real Ma".
		assertEquals("Sevilla-Real Ma", a.normalizarPartidos(" Sevilla -Real Madrid "));
	}
}

/*
 * Robolectric checks of `MainActivity`'s screen: the menu, the cycling of a result on each tap,
 * loading columns through either the system picker or `FileExplorer`, the scrutiny of hits, and
 * saving and restoring. Most tests load `COLUMNAS` through `cargarColumnas`, which writes the text
 * to a file and feeds its Uri back as the picker's result.
 */
package com.briveza.escrutanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Seven 14-sign lines; the empty line and "1X2" are skipped, which is why the app reports 7
	 * columns read.
	 */
	static final String COLUMNAS = "11111111111111\n1111111111111X\nX1111111111111\nXX111111111112\n"
			+ "XXX11111111111\nXXXX1111111111\n22222222222222\n\n1X2\n";

	/**
	 * `setup()` runs create, start and resume, so the views and menu exist before any click.
	 */
	MainActivity abrir() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	File fichero(File carpeta, String nombre, String texto) throws Exception {
		carpeta.mkdirs();
		File f = new File(carpeta, nombre);
		FileWriter w = new FileWriter(f);
		w.write(texto);
		w.close();
		return f;
	}

	String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Cargar columnas sin almacenamiento externo: el selector del sistema devuelve el Uri del fichero
	File cargarColumnas(MainActivity a, String texto) throws Exception {
		// The cache folder needs no external storage, and with storage not mounted the menu asks
		// the system picker instead of `FileExplorer`.
		File f = fichero(a.getCacheDir(), "columnas.txt", texto);
		shadowOf(a).clickMenuItem(R.id.cargarColumnas);
		Intent pedido = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pedido.getAction());
		assertEquals("file/*", pedido.getType());
		// Delivered as the picker's reply, after which `tvRuta` shows `f.getPath()`.
		shadowOf(a).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return f;
	}

	@Test
	public void abreConSusPartidosYSuMenu() {
		MainActivity a = abrir();
		Menu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals(4, menu.size());
		assertEquals("Cargar partidos", menu.findItem(R.id.cargarPartidos).getTitle());
		assertEquals("Cargar columnas", menu.findItem(R.id.cargarColumnas).getTitle());
		assertEquals("Guardar", menu.findItem(R.id.guardar).getTitle());
		assertEquals("Recuperar", menu.findItem(R.id.recuperar).getTitle());
		assertEquals("1", texto(a, R.id.tvResultado14));
		// The show-columns checkbox stays hidden until columns are loaded.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.cbMostraColumnas).getVisibility());
	}

	@Test
	public void unToqueCambiaElResultado() {
		MainActivity a = abrir();
		View resultado = a.findViewById(R.id.tvResultado7);
		String signos = "";
		for (int i = 0; i < 4; i++) {
			resultado.performClick();
			signos = signos + texto(a, R.id.tvResultado7);
		}
		// Starting from "1", four taps read X, 2, -, 1, so a result cycles 1→X→2→- with a period
		// of four.
		assertEquals("X2-1", signos);
	}

	@Test
	public void escrutarCuentaAciertosYMuestraLasCincoMejores() throws Exception {
		MainActivity a = abrir();
		cargarColumnas(a, COLUMNAS);
		// Three taps turn result 14 into "-".
		for (int i = 0; i < 3; i++)
			a.findViewById(R.id.tvResultado14).performClick();
		a.findViewById(R.id.btEscrutar).performClick();

		// A "-" counts as a hit for every column. So the line of all 1 and the "...X" line both
		// reach 14, "X1..." reaches 13 and "XX...2" reaches 12; the all-2 line, with 0 hits, falls
		// outside the best five.
		assertEquals(" 14: 2\n 13: 1\n 12: 1\n", texto(a, R.id.tvAciertos));
		// Lower counts go to a second view; here 11 and 10, from the lines starting "XXX" and
		// "XXXX".
		assertEquals("11: 1\n10: 1\n", texto(a, R.id.tvaciertos2));
		assertEquals("  14 14 13 12 11 ", texto(a, R.id.tvacColum));

		// Partido 1, resultado 1: las columnas de 14 aciertos llevan 1 (verde), las demás X (rojo)
		Spanned fila1 = (Spanned) ((TextView) a.findViewById(R.id.tvfila1)).getText();
		assertEquals("  1 1 X X X ", fila1.toString());
		int verde = a.getResources().getColor(R.color.verdeP);
		int[] colores = {verde, verde, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000};
		for (int c = 0; c < 5; c++)
			assertEquals(colores[c], fila1.getSpans(2 + 2 * c, 3 + 2 * c, ForegroundColorSpan.class)[0].getForegroundColor());
		// Un resultado "-" no colorea ningún signo
		Spanned fila14 = (Spanned) ((TextView) a.findViewById(R.id.tvfila14)).getText();
		assertEquals(0, fila14.getSpans(0, fila14.length(), ForegroundColorSpan.class).length);
	}

	@Test
	public void guardarYRecuperarDevuelvenPartidosResultadosYColumnas() throws Exception {
		MainActivity a = abrir();
		File f = cargarColumnas(a, COLUMNAS);
		((TextView) a.findViewById(R.id.tvPartido3)).setText("03 Betis-Sevilla");
		// One tap makes result 5 an X, while result 6 keeps its default 1, as checked after
		// restoring.
		a.findViewById(R.id.tvResultado5).performClick();
		shadowOf(a).clickMenuItem(R.id.guardar);
		assertEquals("Guardado", ShadowToast.getTextOfLatestToast());

		// A fresh activity, so everything `b` shows must come from the saved state. Restoring
		// rereads the columns from the saved path, hence the count toast.
		MainActivity b = abrir();
		shadowOf(b).clickMenuItem(R.id.recuperar);
		assertEquals("03 Betis-Sevilla", texto(b, R.id.tvPartido3));
		assertEquals("X", texto(b, R.id.tvResultado5));
		assertEquals("1", texto(b, R.id.tvResultado6));
		assertEquals(f.getPath(), texto(b, R.id.tvRuta));
		assertEquals("7 de columnas leídas", ShadowToast.getTextOfLatestToast());
		assertEquals(7, b.columnas.size());
	}

	@Test
	public void leerFicheroTomaSoloLineasDeCatorceSignos() throws Exception {
		MainActivity a = abrir();
		// The 15-sign line is kept as its first 14 signs, the padded line is trimmed, and "1X2"
		// and the line with inner spaces are dropped.
		File f = cargarColumnas(a, "1X21X21X21X21X2\n\n1X2\n  X2X2X2X2X2X2X2  \n1X2 1X2 1X2 1X2 1X2\n");
		assertEquals(f.getPath(), texto(a, R.id.tvRuta));
		assertEquals("2 de columnas leídas", ShadowToast.getTextOfLatestToast());
		// Each stored column gets a "1" and a newline added after its 14 signs.
		assertEquals("1X21X21X21X21X1\n", a.columnas.get(0));
		assertEquals("X2X2X2X2X2X2X21\n", a.columnas.get(1));
		assertEquals(View.INVISIBLE, a.cbMostrarCol.getVisibility());
		assertTrue(a.cbMostrarCol.isChecked());

		StringBuilder muchas = new StringBuilder();
		// 5002 columns are enough to show the checkbox unchecked, while 2 columns leave it hidden
		// and checked.
		for (int i = 0; i < 5002; i++)
			muchas.append("11111111111111\n");
		cargarColumnas(a, muchas.toString());
		assertEquals("5002 de columnas leídas", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.cbMostrarCol.getVisibility());
		assertTrue(!a.cbMostrarCol.isChecked());
	}

	@Test
	public void cargarColumnasConElExploradorDeFicheros() throws Exception {
		// With external storage mounted, the menu opens `FileExplorer` instead of the system
		// picker.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File carpeta = new File(Environment.getExternalStorageDirectory(), "quinielas");
		File f = fichero(carpeta, "columnas.txt", COLUMNAS);
		MainActivity a = abrir();
		shadowOf(a).clickMenuItem(R.id.cargarColumnas);
		Intent pedido = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FileExplorer.class.getName(), pedido.getComponent().getClassName());

		FileExplorer explorador = Robolectric.buildActivity(FileExplorer.class, pedido).setup().get();
		ListView lista = explorador.getListView();
		// Enters "quinielas", checks that ".." is now listed first, goes back up to the root,
		// enters again and picks the file.
		shadowOf(lista).performItemClick(explorador.entradas.indexOf("quinielas"));
		assertEquals("..", explorador.entradas.get(0));
		shadowOf(lista).performItemClick(0);
		shadowOf(lista).performItemClick(explorador.entradas.indexOf("quinielas"));
		shadowOf(lista).performItemClick(explorador.entradas.indexOf("columnas.txt"));
		ShadowActivity sombra = shadowOf(explorador);
		assertTrue(explorador.isFinishing());
		assertEquals(Activity.RESULT_OK, sombra.getResultCode());

		// The explorer's result Intent carries the path in "resultado", so `tvRuta` shows the
		// absolute path.
		shadowOf(a).receiveResult(pedido, sombra.getResultCode(), sombra.getResultIntent());
		assertEquals(f.getAbsolutePath(), texto(a, R.id.tvRuta));
		assertEquals("7 de columnas leídas", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btEscrutar).performClick();
		// All results are 1 here. The all-1 line gets 14; "...X" and "X1..." get 13; "XX...2" and
		// "XXX..." get 11, so none gets 12.
		assertEquals(" 14: 1\n 13: 2\n 12: 0\n", texto(a, R.id.tvAciertos));
	}

	@Test
	public void unaEleccionCanceladaNoCambiaNada() throws Exception {
		MainActivity a = abrir();
		File f = cargarColumnas(a, COLUMNAS);
		shadowOf(a).clickMenuItem(R.id.cargarColumnas);
		// A cancel with null data, first from the picker and then from the explorer, must leave
		// the path and the seven columns as they were.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(a).clickMenuItem(R.id.cargarColumnas);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(f.getPath(), texto(a, R.id.tvRuta));
		assertEquals(7, a.columnas.size());
	}
}

/*
 * Shows the entries of a folder on external storage as a list, starting at the storage root.
 * `abrirDirectorio` rebuilds the shared `entradas` Vector and records the current folder in
 * `directorio`. `onListItemClick` reads both of these: a folder is relisted in place, and a file
 * ends the activity with its path.
 */
package com.briveza.escrutanac;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

// Explorador de ficheros: devuelve en el extra "resultado" la ruta del fichero elegido
public class FileExplorer extends ListActivity {

	/**
	 * Fixed when the activity is built; since ".." is never listed here, browsing can't climb
	 * above this folder.
	 */
	File raiz = Environment.getExternalStorageDirectory();
	File directorio;
	Vector<String> entradas = new Vector<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		abrirDirectorio(raiz);
	}

	public void abrirDirectorio(File d) {
		directorio = d;
		entradas.clear();
		if (!d.equals(raiz))
			entradas.add("..");
		// `list()` gives null when the folder can't be read, and then the list holds only "..", or
		// nothing at the root.
		String[] nombres = d.list();
		if (nombres != null) {
			// Uses natural String order, so names beginning with capitals sort before lowercase
			// ones.
			Arrays.sort(nombres);
			entradas.addAll(Arrays.asList(nombres));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entradas));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// `position` indexes `entradas` directly, which holds only because the adapter was built
		// on this same Vector.
		String nombre = entradas.get(position);
		File f = nombre.equals("..") ? directorio.getParentFile() : new File(directorio, nombre);
		// Anything that is not a folder, including a path that no longer exists, is returned as
		// the chosen file.
		if (f.isDirectory()) {
			abrirDirectorio(f);
		}
		else {
			Intent intent = new Intent();
			intent.putExtra("resultado", f.getAbsolutePath());
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}

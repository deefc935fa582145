/*
 * Scores a set of 14-sign columns read from a text file against 14 result signs that the user
 * enters, and shows how many columns reach 10 to 14 hits. The shared list columnas is filled by
 * leerFichero from the path held in tvRuta, scored in place by escrutar, and then sorted by
 * quickSort and drawn by mostrarColumnas. escrutar must run before quickSort or mostrarColumnas,
 * because only it adds the two-digit hit count they read. Match names are fetched by
 * capturarPartidos, which downloads on a background thread and fills the views on the UI thread.
 * guardarDatos and recuperarDatos write and read the 14 matches, the 14 results and the path as
 * one 29-line private file.
 */
package com.briveza.escrutanac;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Single screen whose TextViews hold all the working state: match names, result signs and the
 * columns file path. Apart from columnas, nothing else keeps a copy of that state.
 */
public class MainActivity extends Activity {
	
	/**
	 * Each entry starts as the 14 signs plus "1" and a newline (16 characters). After escrutar,
	 * the newline is replaced by a two-digit hit count at positions 15 and 16 (17 characters).
	 */
	Vector<String> columnas = new Vector<String>();
	
	/**
	 * Views for the 14 match names; recuperarDatos and capturarPartidos write them, and
	 * guardarDatos reads them.
	 */
	TextView partido1,partido2,partido3,partido4,partido5,partido6,partido7,partido8,partido9,partido10,partido11,partido12,partido13,partido14;
	/**
	 * Each view holds one sign ("1", "X", "2" or "-") for one match, cycled by cambiarSignoPartido
	 * and compared by escrutar and mostrarColumnas.
	 */
	TextView resultado1,resultado2,resultado3,resultado4,resultado5,resultado6,resultado7,resultado8,resultado9,resultado10,resultado11,resultado12,resultado13,resultado14;
	/**
	 * ruta shows the path of the columns file, and leerFichero reads the same view (tvRuta) by id
	 * to know what to open.
	 */
	TextView aciertos, aciertos2, ruta;
	/**
	 * Request code for the system content picker; the in-app FileExplorer uses the literal code 2
	 * instead.
	 */
	private static final int ABRIRFICHERO_REQUEST_CODE = 1;
	/**
	 * Lets the user choose whether the best columns are drawn; leerFichero sets both its
	 * visibility and its checked state after every load.
	 */
	CheckBox cbMostrarCol;
	private static  String FICHERO="filespartidos.txt";
	/**
	 * One shared instance, also used as the lock in capturarPartidos, so overlapping downloads run
	 * one after another instead of at the same time.
	 */
	Ftp ftp = new Ftp();
	/**
	 * Binds every view once; the other methods assume these fields are set and use them without
	 * null checks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		

		partido1 = (TextView)this.findViewById(R.id.tvPartido1);
		partido2 = (TextView)this.findViewById(R.id.tvPartido2);
		partido3 = (TextView)this.findViewById(R.id.tvPartido3);
		partido4 = (TextView)this.findViewById(R.id.tvPartido4);
		partido5 = (TextView)this.findViewById(R.id.tvPartido5);
		partido6 = (TextView)this.findViewById(R.id.tvPartido6);
		partido7 = (TextView)this.findViewById(R.id.tvPartido7);
		partido8 = (TextView)this.findViewById(R.id.tvPartido8);
		partido9 = (TextView)this.findViewById(R.id.tvPartido9);
		partido10 = (TextView)this.findViewById(R.id.tvPartido10);
		partido11 = (TextView)this.findViewById(R.id.tvPartido11);
		partido12 = (TextView)this.findViewById(R.id.tvPartido12);
		partido13 = (TextView)this.findViewById(R.id.tvPartido13);
		partido14 = (TextView)this.findViewById(R.id.tvPartido14);

		resultado1 = (TextView)this.findViewById(R.id.tvResultado1);
		resultado2 = (TextView)this.findViewById(R.id.tvResultado2);
		resultado3 = (TextView)this.findViewById(R.id.tvResultado3);
		resultado4 = (TextView)this.findViewById(R.id.tvResultado4);
		resultado5 = (TextView)this.findViewById(R.id.tvResultado5);
		resultado6 = (TextView)this.findViewById(R.id.tvResultado6);
		resultado7 = (TextView)this.findViewById(R.id.tvResultado7);
		resultado8 = (TextView)this.findViewById(R.id.tvResultado8);
		resultado9 = (TextView)this.findViewById(R.id.tvResultado9);
		resultado10 = (TextView)this.findViewById(R.id.tvResultado10);
		resultado11 = (TextView)this.findViewById(R.id.tvResultado11);
		resultado12 = (TextView)this.findViewById(R.id.tvResultado12);
		resultado13 = (TextView)this.findViewById(R.id.tvResultado13);
		resultado14 = (TextView)this.findViewById(R.id.tvResultado14);

		aciertos = (TextView)this.findViewById(R.id.tvAciertos);
		aciertos2 = (TextView)this.findViewById(R.id.tvaciertos2);
		ruta = (TextView)this.findViewById(R.id.tvRuta);

		cbMostrarCol = (CheckBox)this.findViewById(R.id.cbMostraColumnas);
		// The checkbox stays hidden until leerFichero has loaded a file and decides from the
		// column count whether to show it.
		cbMostrarCol.setVisibility(View.INVISIBLE);
		
	}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each menu entry maps to one action; loading columns ends in onActivityResult, not here.
		switch (item.getItemId())
		{
		case R.id.cargarPartidos:
			// The download runs on its own thread, so this catch only sees exceptions thrown while
			// starting it, not failures of the transfer itself.
			try {
				capturarPartidos();
			}catch (Exception ex) {Log.e( "EscrutaNac", ex.getMessage(), ex );}
			break;	
		case R.id.cargarColumnas:
			cargarColumnas();
			break;
		case R.id.guardar:
			guardarDatos();
			break;
		case R.id.recuperar:
			recuperarDatos();
			break;
		}
		// Returns true for every id, so items that are not listed are consumed with no action.
		return true;
	}
	
	/**
	 * Restores the screen from the file guardarDatos writes, reading lines in exactly the order
	 * they were written: 14 matches, 14 results, then the path.
	 */
	public void recuperarDatos() 
	{
		try
		{
			// Same private file name that guardarDatos uses; if it does not exist, the catch below
			// logs the error and the views keep their current text.
			FileInputStream f = openFileInput("fichero.txt");
			BufferedReader entrada =new BufferedReader (new InputStreamReader (f));
			
			// Each readLine feeds one view, so a missing or extra line shifts every later value
			// into the wrong view.
			String linea = entrada.readLine();
			partido1.setText(linea);
			linea = entrada.readLine();
			partido2.setText(linea);
			linea = entrada.readLine();
			partido3.setText(linea);
			linea = entrada.readLine();
			partido4.setText(linea);
			linea = entrada.readLine();
			partido5.setText(linea);
			linea = entrada.readLine();
			partido6.setText(linea);
			linea = entrada.readLine();
			partido7.setText(linea);
			linea = entrada.readLine();
			partido8.setText(linea);
			linea = entrada.readLine();
			partido9.setText(linea);
			linea = entrada.readLine();
			partido10.setText(linea);
			linea = entrada.readLine();
			partido11.setText(linea);
			linea = entrada.readLine();
			partido12.setText(linea);
			linea = entrada.readLine();
			partido13.setText(linea);
			linea = entrada.readLine();
			partido14.setText(linea);
			
			linea = entrada.readLine();
			resultado1.setText(linea);
			linea = entrada.readLine();
			resultado2.setText(linea);
			linea = entrada.readLine();
			resultado3.setText(linea);
			linea = entrada.readLine();
			resultado4.setText(linea);
			linea = entrada.readLine();
			resultado5.setText(linea);
			linea = entrada.readLine();
			resultado6.setText(linea);
			linea = entrada.readLine();
			resultado7.setText(linea);
			linea = entrada.readLine();
			resultado8.setText(linea);
			linea = entrada.readLine();
			resultado9.setText(linea);
			linea = entrada.readLine();
			resultado10.setText(linea);
			linea = entrada.readLine();
			resultado11.setText(linea);
			linea = entrada.readLine();
			resultado12.setText(linea);
			linea = entrada.readLine();
			resultado13.setText(linea);
			linea = entrada.readLine();
			resultado14.setText(linea);

			linea = entrada.readLine();
			// The 29th line is the columns file path, which leerFichero reads back out of this
			// view.
			ruta.setText(linea);
								
			f.close();
		}
	    catch (Exception ex)
	    {
	    	Log.e("Lectura Fichero", ex.getMessage(), ex);
	    }	
		
		// Runs outside the try, so columns are reloaded from whatever path tvRuta holds even when
		// restoring failed.
		leerFichero();
		
		
	}
	
	/**
	 * Writes the 29 values as one newline-separated text in the same order recuperarDatos reads
	 * them. A failure is only logged, and the user sees no confirmation.
	 */
	public void guardarDatos() {
		try
	    {
	    	// MODE_PRIVATE replaces any earlier contents, so only the last save is kept.
	    	FileOutputStream f = openFileOutput("fichero.txt", Context.MODE_PRIVATE);
	    	
	    	String texto = partido1.getText().toString()+"\n";
	    	texto =texto + partido2.getText().toString()+"\n";
	    	texto =texto + partido3.getText().toString()+"\n";
	    	texto =texto + partido4.getText().toString()+"\n";
	    	texto =texto + partido5.getText().toString()+"\n";
	    	texto =texto + partido6.getText().toString()+"\n";
	    	texto =texto + partido7.getText().toString()+"\n";
	    	texto =texto + partido8.getText().toString()+"\n";
	    	texto =texto + partido9.getText().toString()+"\n";
	    	texto =texto + partido10.getText().toString()+"\n";
	    	texto =texto + partido11.getText().toString()+"\n";
	    	texto =texto + partido12.getText().toString()+"\n";
	    	texto =texto + partido13.getText().toString()+"\n";
	    	texto =texto + partido14.getText().toString()+"\n";

	    	texto =texto + resultado1.getText().toString()+"\n";
	    	texto =texto + resultado2.getText().toString()+"\n";
	    	texto =texto + resultado3.getText().toString()+"\n";
	    	texto =texto + resultado4.getText().toString()+"\n";
	    	texto =texto + resultado5.getText().toString()+"\n";
	    	texto =texto + resultado6.getText().toString()+"\n";
	    	texto =texto + resultado7.getText().toString()+"\n";
	    	texto =texto + resultado8.getText().toString()+"\n";
	    	texto =texto + resultado9.getText().toString()+"\n";
	    	texto =texto + resultado10.getText().toString()+"\n";
	    	texto =texto + resultado11.getText().toString()+"\n";
	    	texto =texto + resultado12.getText().toString()+"\n";
	    	texto =texto + resultado13.getText().toString()+"\n";
	    	texto =texto + resultado14.getText().toString()+"\n";

	    	// The path is saved last; it is the columns file, not the saved data, so restoring
	    	// later needs that file to still be at the same place.
	    	texto =texto + ruta.getText().toString()+"\n";

			// The whole text is built first and written in one call, so a failure while reading a
			// view leaves the file unopened or empty rather than half-written.
			f.write(texto.getBytes());
			
			f.close();
			
	    }
	    catch (Exception ex)
	    {
	    	Log.e("backup", ex.getMessage(), ex);
	    	// Returning here skips the "Guardado" toast, so the toast appears only after a
	    	// successful write and close.
	    	return;
	    }	
		Toast toast = Toast.makeText(this,"Guardado",5);
		toast.show();
		
	}

	/**
	 * Counts, for every loaded column, how many of its 14 signs match the results, and writes that
	 * count into the column itself. Fed from the layout with the clicked view, which is not used.
	 */
	public void escrutar(View w) {
		int de14 = 0;
		int de13 = 0;
		int de12 = 0;
		int de11 = 0;
		int de10 = 0;
		// Each column must be at least 15 characters long, as leerFichero guarantees, or
		// substring(0,15) below throws.
		for (int i=0;i<columnas.size();i++){

			// Un resultado "-" cuenta como acierto en cualquier columna
			int ac = 0;

			// Example: with result 1 set to "-", every column scores here whatever its first sign;
			// with result 1 set to "X", only columns starting with "X" score.
			if (columnas.get(i).substring(0,1).equals(resultado1.getText().toString()) || (resultado1.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(1,2).equals(resultado2.getText().toString())|| (resultado2.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(2,3).equals(resultado3.getText().toString())|| (resultado3.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(3,4).equals(resultado4.getText().toString())|| (resultado4.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(4,5).equals(resultado5.getText().toString())|| (resultado5.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(5,6).equals(resultado6.getText().toString())|| (resultado6.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(6,7).equals(resultado7.getText().toString())|| (resultado7.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(7,8).equals(resultado8.getText().toString())|| (resultado8.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(8,9).equals(resultado9.getText().toString())|| (resultado9.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(9,10).equals(resultado10.getText().toString())|| (resultado10.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(10,11).equals(resultado11.getText().toString())|| (resultado11.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(11,12).equals(resultado12.getText().toString())|| (resultado12.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(12,13).equals(resultado13.getText().toString())|| (resultado13.getText().toString().equals("-")))
				ac++;

			if (columnas.get(i).substring(13,14).equals(resultado14.getText().toString())|| (resultado14.getText().toString().equals("-")))
				ac++;

			// Los aciertos se guardan con dos cifras a partir de la posición 15
			if (ac<=9)
				columnas.set(i,columnas.get(i).substring(0,15) + "0" + ac);
			else
				columnas.set(i,columnas.get(i).substring(0,15) + ac);

			// Only totals from 10 to 14 are tallied; columns with fewer hits still get their count
			// stored but do not appear in the summary.
			if (ac==14)
				de14++;
			if (ac==13)
				de13++;
			if (ac==12)
				de12++;
			if (ac==11)
				de11++;
			if (ac==10)
				de10++;
		}
		// Both views are cleared first, because the lines below use append and would otherwise
		// pile up after each run.
		aciertos.setText("");
		aciertos2.setText("");

		// aciertos gets the 14, 13 and 12 totals and aciertos2 gets 11 and 10, one per line.
		aciertos.append(" 14: "+de14+"\n");
		aciertos.append(" 13: "+de13+"\n");
		aciertos.append(" 12: "+de12+"\n");
		aciertos2.append("11: "+de11+"\n");
		aciertos2.append("10: "+de10+"\n");
		
		// The size check keeps quickSort from being called with hi = -1 on an empty list. An
		// unchecked box skips drawing, which leerFichero sets for large files.
		if (cbMostrarCol.isChecked()&& columnas.size()>0) {
			// After sorting in ascending order, the columns with the most hits sit at the end of
			// the list, which is where mostrarColumnas reads them.
			quickSort(columnas,0,columnas.size()-1);
			
			mostrarColumnas();
		}
	}
	
	// Ordena las columnas por el número de aciertos (posiciones 15 y 16)
	public void quickSort(Vector<String> a,int ilo, int ihi)
	{
		// The key is the two-digit hit field at positions 15 and 16, so every entry must already
		// have been scored by escrutar. Zero padding makes string order match numeric order, so
		// "09" sorts before "10".
		int lo = ilo;
		int hi = ihi;
		// The pivot key comes from the middle element and is copied, so the later swaps do not
		// change it.
		int j = (lo+hi)/2;
		String mid = a.get(j).substring(15,17);
		// lo moves right past smaller keys and hi moves left past larger keys; out-of-place pairs
		// are swapped until the two indexes cross.
		while(true){
			while (a.get(lo).substring(15,17).compareTo(mid)<0)
				lo++;
			while (a.get(hi).substring(15,17).compareTo(mid)>0)
				hi--;
			// The swap also happens when lo == hi, which steps both indexes past the pivot so the
			// loop always ends.
			if (lo <= hi) {
				String aux = a.get(lo);
				a.set(lo,a.get(hi));
				a.set(hi,aux);
				lo++;
				hi--;
			}
			if (lo>hi) break;
		}
		// Each side is sorted recursively only if it holds more than one element, so ilo..hi and
		// lo..ihi shrink until they are empty.
		if(hi > ilo)
			quickSort(a,ilo,hi);
		if (lo<ihi)
			quickSort(a,lo,ihi);
	}

	
	/**
	 * Draws the five best columns vertically. Row k shows sign k of each column, and the last row
	 * shows each column's hit count. Needs columnas to be scored and sorted ascending.
	 */
	public void mostrarColumnas() {
		
		// Two leading blanks put the first column's sign at index 2, so the signs of the five
		// columns fall at indexes 2, 4, 6, 8 and 10.
		String l1="  ",l2="  ",l3="  ",l4="  ",l5="  ",l6="  ",l7="  ",l8="  ",l9="  ",l10="  ";
		String l11="  ",l12="  ",l13="  ",l14="  ", l15="  ";

		// Walks down from the end of the sorted list, so the leftmost column shown has the most
		// hits. Example: with 3 columns, n takes the values 2, 1 and 0.
		for (int n=columnas.size()-1;n>columnas.size()-6;n--) {
			// With fewer than five columns, n goes negative and those turns are skipped, leaving
			// only the columns that exist.
			if (n>=0) {
				l1= l1+columnas.get(n).substring(0,1)+" ";
				l2= l2+columnas.get(n).substring(1,2)+" ";
				l3= l3+columnas.get(n).substring(2,3)+" ";
				l4= l4+columnas.get(n).substring(3,4)+" ";
				l5= l5+columnas.get(n).substring(4,5)+" ";

				l6= l6+columnas.get(n).substring(5,6)+" ";
				l7= l7+columnas.get(n).substring(6,7)+" ";
				l8= l8+columnas.get(n).substring(7,8)+" ";
				l9= l9+columnas.get(n).substring(8,9)+" ";
				l10= l10+columnas.get(n).substring(9,10)+" ";

				l11= l11+columnas.get(n).substring(10,11)+" ";
				l12= l12+columnas.get(n).substring(11,12)+" ";
				l13= l13+columnas.get(n).substring(12,13)+" ";
				l14= l14+columnas.get(n).substring(13,14)+" ";
				// Position 14 is skipped on purpose: substring(15,17) is the two-digit hit count,
				// not a sign.
				l15= l15 +columnas.get(n).substring(15,17)+" ";
			}
		}
		// Pads each row to 12 characters, so the checks at index 10 below never go past the end
		// when fewer than five columns were added. Example: 2 columns give length 6, and 6 blanks
		// are added.
		for (int n=l1.length();n<=11;n++)
			l1=l1+" ";
		for (int n=l2.length();n<=11;n++)
			l2=l2+" ";
		for (int n=l3.length();n<=11;n++)
			l3=l3+" ";
		for (int n=l4.length();n<=11;n++)
			l4=l4+" ";
		for (int n=l5.length();n<=11;n++)
			l5=l5+" ";
		for (int n=l6.length();n<=11;n++)
			l6=l6+" ";
		for (int n=l7.length();n<=11;n++)
			l7=l7+" ";
		for (int n=l8.length();n<=11;n++)
			l8=l8+" ";
		for (int n=l9.length();n<=11;n++)
			l9=l9+" ";
		for (int n=l10.length();n<=11;n++)
			l10=l10+" ";
		for (int n=l11.length();n<=11;n++)
			l11=l11+" ";
		for (int n=l12.length();n<=11;n++)
			l12=l12+" ";
		for (int n=l13.length();n<=11;n++)
			l13=l13+" ";
		for (int n=l14.length();n<=11;n++)
			l14=l14+" ";
		
		// Five red and five green spans, one per column slot. The same objects are attached again
		// to each new row builder below.
		ForegroundColorSpan crojo1 = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan crojo2 = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan crojo3 = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan crojo4 = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan crojo5 = new ForegroundColorSpan(Color.RED);
		
		// Green comes from the app's colour resource verdeP rather than a built-in Color constant.
		int color = this.getResources().getColor(R.color.verdeP);

		ForegroundColorSpan cverde1 = new ForegroundColorSpan(color);
		ForegroundColorSpan cverde2 = new ForegroundColorSpan(color);
		ForegroundColorSpan cverde3 = new ForegroundColorSpan(color);
		ForegroundColorSpan cverde4 = new ForegroundColorSpan(color);
		ForegroundColorSpan cverde5 = new ForegroundColorSpan(color);
	
		// fila15 (tvacColum) is the row under the signs that shows each column's hit count.
		TextView fila1 = (TextView)this.findViewById(R.id.tvfila1);	
		TextView fila2 = (TextView)this.findViewById(R.id.tvfila2);	
		TextView fila3 = (TextView)this.findViewById(R.id.tvfila3);	
		TextView fila4 = (TextView)this.findViewById(R.id.tvfila4);	
		TextView fila5 = (TextView)this.findViewById(R.id.tvfila5);	
		TextView fila6 = (TextView)this.findViewById(R.id.tvfila6);	
		TextView fila7 = (TextView)this.findViewById(R.id.tvfila7);	
		TextView fila8 = (TextView)this.findViewById(R.id.tvfila8);	
		TextView fila9 = (TextView)this.findViewById(R.id.tvfila9);	
		TextView fila10 = (TextView)this.findViewById(R.id.tvfila10);	
		TextView fila11 = (TextView)this.findViewById(R.id.tvfila11);	
		TextView fila12 = (TextView)this.findViewById(R.id.tvfila12);	
		TextView fila13 = (TextView)this.findViewById(R.id.tvfila13);	
		TextView fila14 = (TextView)this.findViewById(R.id.tvfila14);	
		TextView fila15 = (TextView)this.findViewById(R.id.tvacColum);	
		
		// A sign equal to the result turns green. Otherwise it turns red, unless the result is
		// "-", which leaves the sign in the default colour because it counts as a hit anyway. A
		// padding blank never matches, so with a real result it gets a red span, which cannot be
		// seen on a blank.
		SpannableStringBuilder ssb1 = new SpannableStringBuilder(l1);
		if (l1.substring(2,3).equals(resultado1.getText().toString()))
		     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado1.getText().toString().equals("-"))
			ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		if (l1.substring(4,5).equals(resultado1.getText().toString()))
		     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado1.getText().toString().equals("-"))
			ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l1.substring(6,7).equals(resultado1.getText().toString()))
		     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado1.getText().toString().equals("-"))
			ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l1.substring(8,9).equals(resultado1.getText().toString()))
		      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado1.getText().toString().equals("-"))
			ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l1.substring(10,11).equals(resultado1.getText().toString()))
		      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado1.getText().toString().equals("-"))
			ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 // The row is shown as spannable text, and the builder is then cleared and replaced by a
		 // new one for the next row.
		 fila1.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 
		 // Rows 2 to 14 repeat the same colouring, each against its own result view.
		 ssb1 = new SpannableStringBuilder(l2);
		if (l2.substring(2,3).equals(resultado2.getText().toString()))
		     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado2.getText().toString().equals("-"))
			ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		if (l2.substring(4,5).equals(resultado2.getText().toString()))
		     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado2.getText().toString().equals("-"))
			ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l2.substring(6,7).equals(resultado2.getText().toString()))
		     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado2.getText().toString().equals("-"))
			ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l2.substring(8,9).equals(resultado2.getText().toString()))
		      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado2.getText().toString().equals("-"))
			ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		if (l2.substring(10,11).equals(resultado2.getText().toString()))
		      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else if (!resultado2.getText().toString().equals("-"))
			ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila2.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 
		 ssb1 = new SpannableStringBuilder(l3);
			if (l3.substring(2,3).equals(resultado3.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado3.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l3.substring(4,5).equals(resultado3.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado3.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l3.substring(6,7).equals(resultado3.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado3.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l3.substring(8,9).equals(resultado3.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado3.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l3.substring(10,11).equals(resultado3.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado3.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila3.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 
		 ssb1 = new SpannableStringBuilder(l4);
			if (l4.substring(2,3).equals(resultado4.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado4.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l4.substring(4,5).equals(resultado4.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado4.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l4.substring(6,7).equals(resultado4.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado4.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l4.substring(8,9).equals(resultado4.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado4.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l4.substring(10,11).equals(resultado4.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado4.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila4.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l5);
			if (l5.substring(2,3).equals(resultado5.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado5.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l5.substring(4,5).equals(resultado5.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado5.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l5.substring(6,7).equals(resultado5.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado5.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l5.substring(8,9).equals(resultado5.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado5.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l5.substring(10,11).equals(resultado5.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado5.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila5.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l6);
			if (l6.substring(2,3).equals(resultado6.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado6.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l6.substring(4,5).equals(resultado6.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado6.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l6.substring(6,7).equals(resultado6.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado6.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l6.substring(8,9).equals(resultado6.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado6.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l6.substring(10,11).equals(resultado6.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado6.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila6.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l7);
			if (l7.substring(2,3).equals(resultado7.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado7.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l7.substring(4,5).equals(resultado7.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado7.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l7.substring(6,7).equals(resultado7.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado7.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l7.substring(8,9).equals(resultado7.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado7.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l7.substring(10,11).equals(resultado7.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado7.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila7.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l8);
			if (l8.substring(2,3).equals(resultado8.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado8.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l8.substring(4,5).equals(resultado8.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado8.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l8.substring(6,7).equals(resultado8.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado8.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l8.substring(8,9).equals(resultado8.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado8.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l8.substring(10,11).equals(resultado8.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado8.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila8.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l9);
			if (l9.substring(2,3).equals(resultado9.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado9.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l9.substring(4,5).equals(resultado9.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado9.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l9.substring(6,7).equals(resultado9.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado9.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l9.substring(8,9).equals(resultado9.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado9.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l9.substring(10,11).equals(resultado9.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado9.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila9.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l10);
			if (l10.substring(2,3).equals(resultado10.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado10.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l10.substring(4,5).equals(resultado10.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado10.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l10.substring(6,7).equals(resultado10.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado10.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l10.substring(8,9).equals(resultado10.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado10.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l10.substring(10,11).equals(resultado10.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado10.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila10.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l11);
			if (l11.substring(2,3).equals(resultado11.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado11.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l11.substring(4,5).equals(resultado11.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado11.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l11.substring(6,7).equals(resultado11.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado11.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l11.substring(8,9).equals(resultado11.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado11.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l11.substring(10,11).equals(resultado11.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado11.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila11.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l12);
			if (l12.substring(2,3).equals(resultado12.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado12.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l12.substring(4,5).equals(resultado12.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado12.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l12.substring(6,7).equals(resultado12.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado12.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l12.substring(8,9).equals(resultado12.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado12.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l12.substring(10,11).equals(resultado12.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado12.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		 fila12.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l13);
			if (l13.substring(2,3).equals(resultado13.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado13.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l13.substring(4,5).equals(resultado13.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado13.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l13.substring(6,7).equals(resultado13.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado13.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l13.substring(8,9).equals(resultado13.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado13.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l13.substring(10,11).equals(resultado13.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado13.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila13.setText(ssb1, TextView.BufferType.SPANNABLE);
		 ssb1.clear();
		 ssb1 = new SpannableStringBuilder(l14);
			if (l14.substring(2,3).equals(resultado14.getText().toString()))
			     ssb1.setSpan(cverde1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado14.getText().toString().equals("-"))
				ssb1.setSpan(crojo1,2,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			if (l14.substring(4,5).equals(resultado14.getText().toString()))
			     ssb1.setSpan(cverde2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado14.getText().toString().equals("-"))
				ssb1.setSpan(crojo2,4,5,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l14.substring(6,7).equals(resultado14.getText().toString()))
			     ssb1.setSpan(cverde3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado14.getText().toString().equals("-"))
				ssb1.setSpan(crojo3,6,7,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l14.substring(8,9).equals(resultado14.getText().toString()))
			      ssb1.setSpan(cverde4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado14.getText().toString().equals("-"))
				ssb1.setSpan(crojo4,8,9,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			if (l14.substring(10,11).equals(resultado14.getText().toString()))
			      ssb1.setSpan(cverde5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if (!resultado14.getText().toString().equals("-"))
				ssb1.setSpan(crojo5,10,11,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		 fila14.setText(ssb1, TextView.BufferType.SPANNABLE);
			
		 ssb1.clear();
		 // The hit-count row is set as plain text with no colouring; it has no padding, so its
		 // length varies with the number of columns.
		 fila15.setText(l15);
	}

	/**
	 * Starts a file pick whose result comes back to onActivityResult. The in-app FileExplorer
	 * returns a path under request code 2, and the system picker returns a Uri under
	 * ABRIRFICHERO_REQUEST_CODE.
	 */
	public void cargarColumnas() {

		String estado = Environment.getExternalStorageState();

		// A mounted external store, whether read-only or writable, goes straight to the in-app
		// explorer. Any other state tries the system picker first.
		if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY) || estado.equals(Environment.MEDIA_MOUNTED)){
			// Intent para llamar al explorador de ficheros
			Intent intent = new Intent(MainActivity.this, FileExplorer.class);

			// Inicia la actividad de este intent
			startActivityForResult(intent, 2);
		}
		else{
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("file/*");
				startActivityForResult(intent, ABRIRFICHERO_REQUEST_CODE);
			} catch(ActivityNotFoundException ex) {
				// When no handler exists, the user is told and the in-app explorer opens instead,
				// so a pick is always offered.
				Toast.makeText(getBaseContext(), "No encuentra gestor de Fichero", 5000).show();
				// Intent para llamar al explorador de ficheros
				Intent intent = new Intent(MainActivity.this, FileExplorer.class);

				// Inicia la actividad de este intent
				startActivityForResult(intent, 2);
			}}

	}

	
	/**
	 * Rebuilds columnas from the file named in tvRuta, keeping only lines whose first 14
	 * characters are all "1", "X" or "2". Then it shows the count and sets up the checkbox.
	 */
	public void leerFichero() {
		BufferedReader f;
		TextView w = (TextView)this.findViewById(R.id.tvRuta);
		String fichero = w.getText().toString();

		// The list is cleared before opening the file, so an unreadable path leaves zero columns
		// rather than the previous set.
		columnas.clear();
		try {
			f = new BufferedReader(new InputStreamReader(new FileInputStream(fichero)));
			String linea;
			do {

				linea = f.readLine();
				if (linea == null)
					break;
				// Trimming first lets leading and trailing blanks pass. Blanks or other characters
				// inside the first 14 positions are not removed.
				linea = linea.trim();
				String linea2="";
				// Shorter lines are dropped. For longer lines, only the first 14 characters are
				// checked and the rest is ignored.
				if (linea.length()>=14) {
					for (int kk = 0; kk < 14; kk++) {
							if(linea.substring(kk, kk + 1).equals("1")
									|| linea.substring(kk, kk + 1).equals("X")
									|| linea.substring(kk, kk + 1).equals("2")) {
								// Example: "1X21X21X21X21X" keeps all 14 signs and is added. "1X2
								// 1X21X21X21" keeps only 13 because of the blank, so it is
								// dropped; a lowercase "x" is dropped the same way.
								linea2 = linea2 + linea.substring(kk, kk + 1);
							}
					}
					// "1" plus a newline are appended so that every entry is 16 characters;
					// escrutar later cuts at position 15 and replaces the newline with the hit
					// count.
					if (linea2.length()==14)
						columnas.add(linea2+"1"+"\n");
				}
			} while (linea != null);

			f.close();
		}
		catch (Exception ex) {Log.e( "Error leyendo fichero",  ex.getMessage(), ex );}

		// The count is shown even after a read error, and then reflects only the lines read before
		// the failure.
		Toast toast = Toast.makeText(this, columnas.size()+" de columnas leídas",5);
		toast.show();
		// Above 5001 columns, the checkbox appears unchecked, so escrutar does not sort or draw
		// unless the user asks. Smaller sets hide it and leave it checked, so they are always
		// drawn.
		if (columnas.size()>5001) {
			cbMostrarCol.setVisibility(View.VISIBLE);
			cbMostrarCol.setChecked(false);
		}
		else {
			cbMostrarCol.setVisibility(View.INVISIBLE);
			cbMostrarCol.setChecked(true);
		}
	}
	
	/**
	 * Stores the chosen path in tvRuta before calling leerFichero, which reads the path from that
	 * view. Cancelled picks (no RESULT_OK) change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Uri selectedFile;
		TextView w = (TextView)this.findViewById(R.id.tvRuta);
		switch (requestCode){
		case ABRIRFICHERO_REQUEST_CODE:
			if (resultCode == RESULT_OK)
			{
				// The system picker returns a Uri, and only its path part is kept; leerFichero
				// opens that path as a plain file.
				selectedFile = data.getData();
				String ruta = selectedFile.getPath();
				w.setText(ruta);
				leerFichero();
			}
			break;
			case 2:
			if (resultCode == RESULT_OK)
			{
				// FileExplorer returns the chosen path as the "resultado" string extra.
				String ruta = data.getExtras().getString("resultado");
				w.setText(ruta);
				leerFichero();
			}
			break;
		}
	
	}
	
	/**
	 * One click handler per result view, each passing its own view to cambiarSignoPartido; the
	 * clicked view argument is not used.
	 */
	public void cambiarResultado1(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado1);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado2(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado2);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado3(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado3);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado4(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado4);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado5(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado5);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado6(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado6);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado7(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado7);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado8(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado8);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado9(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado9);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado10(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado10);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado11(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado11);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado12(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado12);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado13(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado13);
		cambiarSignoPartido(b);
	}
	public void cambiarResultado14(View v) {
		TextView b = (TextView)this.findViewById(R.id.tvResultado14);
		cambiarSignoPartido(b);
	}

	/**
	 * Cycles a result through 1, X, 2, "-" and back to 1. Text that matches none of the four
	 * leaves the view unchanged.
	 */
	public void cambiarSignoPartido(TextView b) {
		
		if (b.getText().equals("1")) {
			b.setText("X");
		} else if (b.getText().equals("X")) {
			b.setText("2");
		} else if (b.getText().equals("2")) {
			b.setText("-");
		} else if (b.getText().equals("-")) {
			b.setText("1");
		}
			
	}
		
	
	/**
	 * Fetches the match list on a new thread, then hands the file reading and view updates to the
	 * UI thread, since views may only be changed there. Returns at once, before the download ends.
	 */
	public void capturarPartidos() throws Exception
		{	
			// La conexión y la descarga van en otro hilo, para no bloquear la pantalla
			new Thread(new Runnable() {
				public void run() {
					// Holding the ftp lock for the whole connect, change directory, download and
					// disconnect sequence keeps two menu taps from mixing their calls on the
					// shared instance.
					synchronized (ftp) {
						// Each step's boolean result is kept in a final local so the UI-thread
						// runnable can report which step failed. Later steps still run even if an
						// earlier one returned false.
						final boolean conectado = ftp.ftpConnect("ftp.servidor.example", "usuario", "PASSWORD", 21);
						final boolean cambiado = ftp.ftpChangeDirectory("/wsb4759502201/resources");
						// The target is the app's private files directory, so
						// openFileInput("partidos.txt") below opens the same file.
						final boolean descargado = ftp.ftpDownload("partidos.txt", getFilesDir()+"/"+"partidos.txt");
						// Disconnects before posting to the UI thread, so the connection is closed
						// whatever the UI work does.
						ftp.ftpDisconnect();

						// Los avisos y los partidos se muestran en el hilo de la interfaz
						runOnUiThread(new Runnable() {
							public void run() {
								// A permissive StrictMode policy is set on the UI thread so the
								// file read below is allowed there.
								StrictMode.ThreadPolicy tp = StrictMode.ThreadPolicy.LAX;
								StrictMode.setThreadPolicy(tp);
								BufferedReader reader = null;
								try	{
									// linea starts empty, so the block below always runs; the test
									// does not depend on the download.
									String linea = "";

									if(linea.equals("")) {
										// Each failed step gets its own toast, so several toasts
										// can appear for one attempt.
										if(!conectado)
										{
											Toast toast = Toast.makeText(MainActivity.this, "No puede conectar", 5);
											toast.show();

										}
										if(!cambiado)
										{
											Toast toast = Toast.makeText(MainActivity.this, "No puede cambiar directorio", 5);
											toast.show();
										}
										if(!descargado)
										{
											Toast toast = Toast.makeText(MainActivity.this, "No puede descargar fichero", 5);
											toast.show();
										}

										// The file is opened even after a failed download, so an
										// older copy from an earlier download may be shown. If no
										// copy exists, the exception goes to the catch below.
										FileInputStream f = openFileInput("partidos.txt");
										reader = new BufferedReader (new InputStreamReader(f));

										linea = reader.readLine();
									}

									// An empty first line leaves all 14 match views unchanged.
									if (!linea.equals("")) {
											// Each name is shown with a two-digit position prefix
											// from "01" to "14". guardarDatos later saves the text
											// with that prefix included.
											partido1.setText("01 " + normalizarPartidos(linea));
											// If the file has fewer than 14 lines, readLine
											// returns null and normalizarPartidos throws on it.
											// The views set so far keep their new text, and the
											// catch shows the error.
											linea = reader.readLine();
											partido2.setText("02 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido3.setText("03 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido4.setText("04 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido5.setText("05 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido6.setText("06 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido7.setText("07 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido8.setText("08 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido9.setText("09 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido10.setText("10 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido11.setText("11 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido12.setText("12 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido13.setText("13 " + normalizarPartidos(linea));
											linea = reader.readLine();
											partido14.setText("14 " + normalizarPartidos(linea));
									}
								}
								catch (Exception ex)
								{
									// Any error in reading or filling the views is shown to the
									// user as the exception's text.
									final Toast toast = Toast.makeText(MainActivity.this, ex.toString(),5);
									toast.show();

								}
								finally
								{
									// El fichero se cierra también cuando tiene menos de 14 líneas
									try { if (reader != null) reader.close(); } catch (Exception ex) {}
								}
							}
						});
					}
				}
			}).start();
		}

		/**
		 * Splits a line into the text before the first "-" and the text after the last "-", trims
		 * both, and joins them with a single "-". Long names are cut when the pair is too long, so
		 * each row fits the screen. A null line throws at s.length().
		 */
		public String normalizarPartidos(String s) {
			String eq1="";
			int i =0;

			// Collects characters up to, but not including, the first "-"; with no "-", it
			// collects the whole line.
			for (i=0;i<s.length() && !s.substring(i,i+1).equals("-");i++)
				eq1=eq1+s.substring(i,i+1);

			eq1=eq1.trim();
			int n=0;
			// n ends as the index of the last "-". With no "-" at all, n stays 0, so eq2 becomes
			// everything after the first character.
			for (i=0;i<s.length();i++) {
				if (s.substring(i,i+1).equals("-"))
					n=i;
			}
			String eq2 =s.substring(n+1,s.length());
			eq2=eq2.trim();

			// Names are cut only when their combined length is over 14, and then any name longer
			// than 6 characters is cut to 7. Example: "Aaaaaaaaaa - Bbbbbbbbb" gives 10 + 9 = 19,
			// which becomes "Aaaaaaa-Bbbbbbb".
			if ((eq1.length()+eq2.length())>14) {
				if (eq1.length()>6)
					eq1=eq1.substring(0,7);
				if (eq2.length()>6)
					eq2=eq2.substring(0,7);
			}
		// The result always has exactly one "-" between the two parts, and the blanks around the
		// "-" are gone after trimming.
		return (eq1 + "-" + eq2);
	}


}

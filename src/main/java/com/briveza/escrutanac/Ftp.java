/*
 * Wraps one `FTPClient` whose session is shared by all methods, so `ftpConnect` must succeed
 * before `ftpChangeDirectory` and `ftpDownload`, and `ftpDisconnect` ends it. Every method catches
 * any exception, logs it under tag "Ftp" and reports false instead of throwing.
 */
package com.briveza.escrutanac;

import java.io.FileOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import android.util.Log;

public class Ftp {

	FTPClient cliente = new FTPClient();

	public boolean ftpConnect(String servidor, String usuario, String clave, int puerto) {
		try {
			cliente.connect(servidor, puerto);
			// A TCP connect can succeed while the server replies with a refusal, so the reply code
			// is checked first, and `login` runs only if that code is positive.
			if (FTPReply.isPositiveCompletion(cliente.getReplyCode()) && cliente.login(usuario, clave)) {
				// Binary type keeps file bytes unchanged, and passive mode makes the client open
				// the data connection.
				cliente.setFileType(FTP.BINARY_FILE_TYPE);
				cliente.enterLocalPassiveMode();
				return true;
			}
		}
		catch (Exception ex) {Log.e("Ftp", "No puede conectar con " + servidor, ex);}
		return false;
	}

	public boolean ftpChangeDirectory(String directorio) {
		try {
			return cliente.changeWorkingDirectory(directorio);
		}
		catch (Exception ex) {Log.e("Ftp", "No puede cambiar a " + directorio, ex);}
		return false;
	}

	public boolean ftpDownload(String ficheroRemoto, String ficheroLocal) {
		try {
			// Creates or truncates the local file before the transfer, so a failed download can
			// leave it empty or partial.
			FileOutputStream f = new FileOutputStream(ficheroLocal);
			boolean descargado = cliente.retrieveFile(ficheroRemoto, f);
			f.close();
			return descargado;
		}
		catch (Exception ex) {Log.e("Ftp", "No puede descargar " + ficheroRemoto, ex);}
		return false;
	}

	public void ftpDisconnect() {
		try {
			// Skipping when not connected makes a disconnect after a failed or absent connect do
			// nothing.
			if (cliente.isConnected()) {
				cliente.logout();
				cliente.disconnect();
			}
		}
		catch (Exception ex) {Log.e("Ftp", "No puede desconectar", ex);}
	}
}

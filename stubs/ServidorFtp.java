// Stand-in: the FTP server that the app names (ftp.servidor.example) can't be had here.
// Apache FtpServer serves stubs/ftp in its place on port 21, user "usuario";
// stubs/hosts (surefire's -Djdk.net.hosts.file) points the server's name at 127.0.0.1.
package com.briveza.escrutanac;

import java.io.File;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class ServidorFtp {

	public static FtpServer arrancar() throws Exception {
		FtpServerFactory fabrica = new FtpServerFactory();
		ListenerFactory escucha = new ListenerFactory();
		escucha.setPort(21);
		fabrica.addListener("default", escucha.createListener());

		BaseUser usuario = new BaseUser();
		usuario.setName("usuario");
		usuario.setPassword("PASSWORD");
		usuario.setHomeDirectory(new File("stubs/ftp").getAbsolutePath());
		fabrica.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		fabrica.getUserManager().save(usuario);

		FtpServer servidor = fabrica.createServer();
		servidor.start();
		return servidor;
	}
}

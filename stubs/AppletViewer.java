/*
 * Stand-in for the host that runs the applets (a browser's applet container), which Java 17 no
 * longer has. It does only the host's part: it creates the applet by class name, hands it an
 * AppletStub and an AppletContext (parameters name=value from the command line, showStatus shown
 * in a status line), calls init() and start() and shows the applet in a window.
 *
 * Run from the project root with Java's single-file launch:
 *   java -cp target/fxlibrary.jar stubs/AppletViewer.java applets.StarsApplet [name=value ...]
 * The parameters width and height set the window size (default 600 by 700).
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext
{
	private final Map<String, String> m_pParameters = new HashMap<String, String>();
	private final Map<String, InputStream> m_pStreams = new HashMap<String, InputStream>();
	private final JLabel m_pStatus = new JLabel(" ");
	private Applet m_pApplet;

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.out.println("USAGE:   AppletViewer <applet class> [name=value ...]");
			return;
		}
		AppletViewer viewer = new AppletViewer();
		for (int i = 1; i < args.length; i++)
		{
			int split = args[i].indexOf('=');
			if (split > 0)
				viewer.m_pParameters.put(args[i].substring(0, split).trim().toLowerCase(), args[i].substring(split + 1));
		}
		viewer.m_pApplet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		SwingUtilities.invokeAndWait(() -> viewer.show(args[0]));
	}

	private void show(String title)
	{
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		m_pApplet.setStub(this);
		frame.add(m_pApplet, BorderLayout.CENTER);
		frame.add(m_pStatus, BorderLayout.SOUTH);
		m_pApplet.init();
		m_pApplet.start();
		frame.setSize(Integer.parseInt(m_pParameters.getOrDefault("width", "600")),
			Integer.parseInt(m_pParameters.getOrDefault("height", "700")));
		frame.setVisible(true);
	}

	// AppletStub

	@Override
	public boolean isActive() { return true; }

	@Override
	public URL getDocumentBase() { return getCodeBase(); }

	@Override
	public URL getCodeBase()
	{
		try { return new File(".").toURI().toURL(); }
		catch (Exception e) { return null; }
	}

	@Override
	public String getParameter(String name) { return name == null ? null : m_pParameters.get(name.toLowerCase()); }

	@Override
	public AppletContext getAppletContext() { return this; }

	@Override
	public void appletResize(int width, int height) { m_pApplet.setSize(width, height); }

	// AppletContext

	@Override
	public void showStatus(String status) { m_pStatus.setText(status); }

	@Override
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }

	@Override
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

	/**
	 * Gives null for every name, unlike a browser's applet context, which returns the applet of
	 * that name.
	 */
	@Override
	public Applet getApplet(String name) { return null; }

	@Override
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(m_pApplet)); }

	/**
	 * Does nothing, where a browser would show the document.
	 */
	@Override
	public void showDocument(URL url) {}

	@Override
	public void showDocument(URL url, String target) {}

	@Override
	public void setStream(String key, InputStream stream) { m_pStreams.put(key, stream); }

	@Override
	public InputStream getStream(String key) { return m_pStreams.get(key); }

	@Override
	public Iterator<String> getStreamKeys() { return m_pStreams.keySet().iterator(); }
}

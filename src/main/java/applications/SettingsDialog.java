/*
 * Lets the user pick the interface language and, on OK, saves it to the settings file and tells
 * registered listeners. A static Settings object is shared with the rest of the program through
 * getSettings. On OK the steps run in this order: set the value, write the file, notify listeners,
 * retranslate the dialog's own label and buttons, hide.
 */
package applications;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SettingsDialog extends JDialog implements ActionListener
{
	private static final String SETTINGS_KEY_PREFIX = "Settings.";
	public static final String LANG_KEY_LANGUAGE = SETTINGS_KEY_PREFIX + "Language";
	
	/**
	 * Shared by all dialogs and by getSettings callers; only the constructor assigns it, so
	 * getSettings reads the file anew on each call until the first dialog is built.
	 */
	private static Settings m_pSettings;
	private Vector<ISettingsListener> m_pSettingsListener = null;
	
	private JComboBox<String> m_pLanguageCombo;
	private JButton m_pOk;
	private JButton m_pAbort;
	private JLabel m_pLanguageLabel;
	
	/**
	 * A relative path, so it is resolved against the working directory.
	 */
	public static final String SETTINGS_PROPERTY_FILE = "props" + File.separator + "settings.properties";
	
	public SettingsDialog(JFrame owner) throws Exception
	{
		super(owner);
		
		m_pSettings = SettingsDialog.getSettings();
		LanguageProperties props = m_pSettings.getLanguageProperties();
		
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		
		JPanel languagePanel = new JPanel();
		languagePanel.setLayout(new FlowLayout());
		
		m_pLanguageLabel = new JLabel(props.getProperty(SettingsDialog.LANG_KEY_LANGUAGE));
		languagePanel.add(m_pLanguageLabel);
		
		Vector<String> languages = new Vector<String>();
		languages.add("English");
		languages.add("German");
		languages.add("Austrian");
		m_pLanguageCombo = new JComboBox<String>(languages);
		// The combo is not editable, so a stored value not among its items, such as the default
		// "ENGLISH", leaves the first item "English" selected; LanguageProperties matches names
		// case-insensitively, so either spelling picks the same file.
		m_pLanguageCombo.setSelectedItem(m_pSettings.getProperty(Settings.PROP_KEY_LANGUAGE));
		languagePanel.add(m_pLanguageCombo);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		
		m_pOk = new JButton(props.getProperty(LanguageProperties.KEY_OK));
		m_pOk.addActionListener(this);
		buttonPanel.add(m_pOk);
		
		m_pAbort = new JButton(props.getProperty(LanguageProperties.KEY_ABORT));
		m_pAbort.addActionListener(this);
		buttonPanel.add(m_pAbort);
		
		this.add(languagePanel);
		this.add(buttonPanel);
		
		this.pack();
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		this.setLocation(
				(screenSize.width - this.getWidth()) / 2,
				(screenSize.height - this.getHeight()) / 2);
	}
	
	/**
	 * Returns the shared object when one exists. Otherwise a readable file gives Settings built
	 * from it, and a missing or broken file is printed and gives Settings without loaded
	 * properties, which reports needsInitialization and cannot store.
	 */
	public static Settings getSettings()
	{
		if (m_pSettings != null)
		{	return m_pSettings;	}
		
		try
		{
			Properties settings = new Properties();
			// The stream is closed however the loading ends.
			try (BufferedInputStream propertyStream = new BufferedInputStream(new FileInputStream(SettingsDialog.SETTINGS_PROPERTY_FILE)))
			{	settings.load(propertyStream);	}
			
			return new Settings(settings);
		}
		catch (Exception error)
		{
			System.out.println("The property file " + SettingsDialog.SETTINGS_PROPERTY_FILE + " could not be loaded! " + error.getMessage());
		}
		
		return new Settings();
	}
	
	public boolean needsInitialization()
	{
		return m_pSettings.needsInitialization();
	}
	
	/**
	 * Null listeners and listeners already registered, compared by equals, are ignored; the list
	 * is created on the first add.
	 */
	public void addSettingsListener(ISettingsListener listener)
	{
		if (listener == null)
		{	return;	}
		
		if (this.m_pSettingsListener == null)
		{
			this.m_pSettingsListener = new Vector<ISettingsListener>();
		}
		
		if (this.m_pSettingsListener.contains(listener))
		{	return;	}
		
		this.m_pSettingsListener.add(listener);
	}
	
	public void removeSettingsListener(ISettingsListener listener)
	{
		if (this.m_pSettingsListener != null)
		{	this.m_pSettingsListener.remove(listener);	}
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		Object triggeredBy = event.getSource();
		
		if (triggeredBy.equals(m_pAbort))
		{
			this.setVisible(false);
		}
		
		// Storing before notifying matters: a successful store drops the cached language texts, so
		// listeners calling getLanguageProperties get the newly chosen language.
		if (triggeredBy.equals(m_pOk))
		{
			this.storeSettings();
			this.applyNewSettings();
			this.setVisible(false);
		}
	}
	
	private void storeSettings()
	{
		try
		{
			// If the shared settings have no loaded properties, this value is dropped and the
			// following store throws, which is only printed.
			m_pSettings.setProperty(Settings.PROP_KEY_LANGUAGE, (String)m_pLanguageCombo.getSelectedItem());
		}
		catch (Exception error)
		{
			System.out.println("ERROR: Set the settings! (funny log - ugly error)");
			error.printStackTrace();
		}
		
		try
		{
			m_pSettings.store(SettingsDialog.SETTINGS_PROPERTY_FILE);
		}
		catch (Exception error)
		{
			System.out.println("ERROR: Storing the settings!");
			error.printStackTrace();
		}
	}
	
	private void applyNewSettings()
	{
		if (this.m_pSettingsListener == null)
		{	return;	}
		
		// With no listeners this returns early, so the dialog's own texts are not retranslated
		// either.
		if (this.m_pSettingsListener.size() == 0)
		{	return;	}
		
		int numListeners = this.m_pSettingsListener.size();
		
		for (int i = 0; i < numListeners; i++)
		{
			this.m_pSettingsListener.get(i).applyNewSettings(m_pSettings);
		}
		
		LanguageProperties langProps = m_pSettings.getLanguageProperties();
		this.m_pOk.setText(langProps.getProperty(LanguageProperties.KEY_OK));
		this.m_pAbort.setText(langProps.getProperty(LanguageProperties.KEY_ABORT));
		
		this.m_pLanguageLabel.setText(langProps.getProperty(SettingsDialog.LANG_KEY_LANGUAGE));
	}
}

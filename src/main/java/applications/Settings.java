/*
 * Answers application settings from two layers: properties loaded from the settings file, which
 * may be absent, over a built-in table whose only entry sets the language to ENGLISH. It also
 * caches the LanguageProperties for the current language. Storing to a file drops that cache, so
 * the next lookup loads the language that was just saved.
 */
package applications;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Properties;

import util.StringUtils;

public class Settings
{
	// PROPERTY KEYS
	public static final String PROP_KEY_LANGUAGE = "Language";
	public static final String PROP_KEY_STORE_IMAGE_DIR = "StoreImage.directory";
	
	private Hashtable<String, String> m_pDefaultProperties;
	private Properties m_pSpecificProperties;
	private LanguageProperties m_pLanguageProperties;
	private boolean m_bNeedsInitialization;
	
	public Settings()
	{
		this(null);
	}
	
	/**
	 * A null argument means no settings file was read, and initialization is then needed; it is
	 * also needed when StringUtils.isEmpty reports the loaded Language value as empty.
	 */
	public Settings(Properties properties)
	{
		this.m_pSpecificProperties = properties;
		this.m_pLanguageProperties = null;
		
		this.createDefaultSettings();
		
		this.m_bNeedsInitialization = false;
		if (this.m_pSpecificProperties == null)
		{
			this.m_bNeedsInitialization = true;
		}
		else
		{
			this.m_bNeedsInitialization = StringUtils.isEmpty(m_pSpecificProperties.getProperty(Settings.PROP_KEY_LANGUAGE));
		}
	}
	
	public String getProperty(String key)
	{
		if (key == null)
		{	return null;	}
		if (key.trim().equals(""))
		{	return null;	}
		
		if (this.m_pSpecificProperties == null)
		{
			return this.m_pDefaultProperties.get(key);
		}
		
		String result = this.m_pSpecificProperties.getProperty(key);
		
		if (result == null)
		{
			result = this.m_pDefaultProperties.get(key);
		}
		
		return result;
	}
	
	public LanguageProperties getLanguageProperties()
	{
		if (this.m_pLanguageProperties == null)
		{
			this.m_pLanguageProperties = new LanguageProperties(this.getProperty(Settings.PROP_KEY_LANGUAGE));
		}
		
		return this.m_pLanguageProperties;
	}
	
	public boolean needsInitialization()
	{
		return this.m_bNeedsInitialization;
	}
	
	/**
	 * Changes are written only into the loaded layer; without one the call is silently dropped,
	 * and the defaults never change.
	 */
	public void setProperty(String key, String value)
	{
		if (key == null)
		{	return;	}
		if (key.trim().equals(""))
		{	return;	}
		
		if (this.m_pSpecificProperties == null)
		{
			return;
		}
		this.m_pSpecificProperties.setProperty(key, value);
	}
	
	/**
	 * The cache is cleared only after the file was written; if opening or writing fails, the
	 * exception leaves the current language texts in place.
	 */
	public void store(String propertyFile) throws Exception
	{
		if (propertyFile == null)
		{
			throw new NullPointerException("No filename was specified!");
		}
		
		if (propertyFile.trim().equals(""))
		{
			throw new Exception("No filename was specified!");
		}
		if (this.m_pSpecificProperties == null)
		{
			throw new Exception("No properties were loaded!");
		}
		
		// The stream is closed however the writing ends.
		try (FileOutputStream propertyStream = new FileOutputStream(propertyFile))
		{	this.m_pSpecificProperties.store(propertyStream, "");	}
		
		this.m_pLanguageProperties = null;
	}
	
	private void createDefaultSettings()
	{
		this.m_pDefaultProperties = new Hashtable<String, String>();
		
		this.m_pDefaultProperties.put(Settings.PROP_KEY_LANGUAGE, LanguageProperties.ENGLISH);
	}
}

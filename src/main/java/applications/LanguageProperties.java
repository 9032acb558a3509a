/*
 * Looks up user-visible texts by key. A language file chosen from a language name is loaded into a
 * Properties object, and any key it lacks is answered by a DefaultLanguageProperties fallback. The
 * constructor loads the file, builds the fallback and then prints to standard output which
 * fallback keys the file misses and which file keys the fallback does not know. Settings creates
 * and caches one instance, and the dialogs read button and title texts from it.
 */
package applications;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class LanguageProperties
{
	public static final String ENGLISH = "ENGLISH";
	public static final String GERMAN = "GERMAN";
	public static final String AUSTRIAN = "AUSTRIAN";
	
	public static final String KEY_APP_NAME = "AppName";
	public static final String KEY_OK = "OK";
	public static final String KEY_ABORT = "Abort";
	public static final String KEY_FILE_MENU = "FileMenu";
	public static final String KEY_SAVE_IMAGE = "SaveImage";
	public static final String KEY_EXIT = "Exit";
	
	public static final String KEY_VIEW_MENU = "ViewMenu";
	public static final String KEY_VIEW_PROPERTIES_FRAME = "ViewPropertiesFrame";

	public static final String KEY_IMAGE_EFFECT_MENU = "ImageEffectMenu";
	public static final String KEY_TRANSFORMATION_MENU = "TransformationMenu";
	public static final String KEY_FRACTALS_MENU = "FractalsMenu";
	public static final String KEY_MANDELBROT_SET_MENU = "MandelbrotSetMenu";
	public static final String KEY_JULIA_SET_MENU = "JuliaSetMenu";
	public static final String KEY_JULIA_SET2_MENU = "JuliaSet2Menu";
	public static final String KEY_RESIZE_MENU = "ResizeMenu";
	public static final String KEY_DRAWING_MENU = "DrawingMenu";
	public static final String KEY_STARS_MENU = "StarsMenu";
	public static final String KEY_NETWORK_MENU = "NetworkMenu";
	public static final String KEY_BRICK_TEXTURE_MENU = "BrickTextureMenu";
	
	public static final String KEY_COLOR_MENU = "ColorMenu";
	public static final String KEY_GRAYSCALE_REDUCTION_MENU = "GrayscaleReductionMenu";
	public static final String KEY_COLOR_TRANSITION_MENU = "ColorTransitionMenu";
	
	public static final String KEY_NOISE_GENERATOR_MENU = "NoiseGeneratorMenu";
	public static final String KEY_TRANSPARENCY_MENU = "TransparencyMenu";
	public static final String KEY_IMAGE_TRANSITION_MENU = "ImageTransitionMenu";
			
	public static final String KEY_CONFIGURATION_MENU = "ConfigurationMenu";
	public static final String KEY_SETTINGS_MENU = "SettingsMenu";
	
	public static final String KEY_SAVE_OPTIONS_DIALOG_TITLE = "SaveOptionsDialogTitle";
	
	public static final String KEY_ERROR = "Error";
	private static final String ERROR_KEY_PREFIX = KEY_ERROR + ".";
	public static final String KEY_ERROR_NO_IMAGE_TO_SAVE = ERROR_KEY_PREFIX + "NoImageToSave";
	
	/**
	 * Texts read from the language file; this stays empty when the file cannot be read, because
	 * the object is created before the load is tried.
	 */
	private Properties m_pProperties;
	private DefaultLanguageProperties m_pFallbackProperties;
	
	/**
	 * A missing or unreadable file is only printed, not thrown, so it does not stop construction;
	 * lookups then fall through to the fallback.
	 */
	public LanguageProperties(String language)
	{
		String fileName = getFileName(language);
		try
		{
			this.m_pProperties = new Properties();
			// The stream is closed however the loading ends.
			try (BufferedInputStream propertyStream = new BufferedInputStream(new FileInputStream(fileName)))
			{	this.m_pProperties.load(propertyStream);	}
		}
		catch (Exception error)
		{
			System.out.println("The property file " + fileName + " could not be loaded! " + error.getMessage());
		}
		
		this.m_pFallbackProperties = new DefaultLanguageProperties();
		
		this.checkMissingProperties(language);
	}
	
	/**
	 * Returns null for a null or blank key. Otherwise the language file's value wins and the
	 * fallback is asked only when the file has no entry, e.g. a German file without "OK" yields
	 * the fallback's text for "OK".
	 */
	public String getProperty(String key)
	{
		if (key == null)
		{	return null;	}
		if (key.trim().equals(""))
		{	return null;	}
		
		if (this.m_pProperties != null)
		{
			String result = this.m_pProperties.getProperty(key);
			if (result != null)
			{	return result;	}
		}
		
		return this.m_pFallbackProperties.getProperty(key);
	}
	
	/**
	 * Returns all names of the properties available in the
	 * properties of this Object.
	 * @return A vector containing all available properties
	 * still as Strings
	 */
	public Vector<String> getPropertyNames()
	{
		if (this.m_pProperties == null)
		{	return new Vector<String>();	}
		
		// Only entries whose key and value are both Strings are listed; copying them into a new
		// Vector lets checkMissingProperties remove names without touching the loaded properties.
		Set<String> names = this.m_pProperties.stringPropertyNames();
		Iterator<String> it = names.iterator();
		Vector<String> result = new Vector<String>();
		
		while (it.hasNext())
		{
			result.add(it.next());
		}
		
		return result;
	}
	
	/**
	 * Maps a language name case-insensitively to a path relative to the working directory. Null or
	 * blank means English, and any name other than German or Austrian also gives the English file;
	 * e.g. "German" from the settings combo gives props, languages and german.properties joined by
	 * File.separator.
	 */
	private static String getFileName(String language)
	{
		if ((language == null) || (language.trim().equals("")))
		{
			language = LanguageProperties.ENGLISH;
		}
		
		String result = "props" + File.separator + "languages" + File.separator;
		
		if (language.equalsIgnoreCase(LanguageProperties.GERMAN))
		{
			return result + "german.properties";
		}
		else if (language.equalsIgnoreCase(LanguageProperties.AUSTRIAN))
		{
			return result + "austrian.properties";
		}
		return result + "english.properties";
	}
	
	/**
	 * Checks if there are properties missing in this language
	 * properties object. 
	 * @param language A string containing the language of this properties object
	 */
	private void checkMissingProperties(final String language)
	{
		Vector<String> allProps = this.m_pFallbackProperties.getPropertyNames();
		Vector<String> specificProps = this.getPropertyNames();
		String nextProp;
		
		System.out.println("MISSING PROPERTIES CHECK FOR LANGUAGE " + language);
		
		int num = allProps.size();
		int missing = 0;
		
		// Each fallback key found in the file is removed from the file's list, so after the loop
		// that list holds only keys the fallback does not know. With fallback keys {A, B, C} and
		// file keys {A, C, D}, B is counted as missing (1) and D is reported as invalid.
		for (int i = 0; i < num; i++)
		{
			nextProp = allProps.get(i);
			if (specificProps.contains(nextProp))
			{
				specificProps.remove(nextProp);
			}
			else
			{
				missing++;
				System.out.println("KEY: " + nextProp + " is missing!");
			}
		}
		
		if (missing == 0)
		{	System.out.println("ALL PROPERTIES CONTAINED - EVERYTHING OK");	}
		else
		{	System.out.println("[ERROR]: " + missing + " MISSING PROPERTIES DETECTED!!!");	}
		
		num = specificProps.size();
		if (num > 0)
		{
			System.out.println("THE FOLLOWING " + num + " PROPERTIES ARE INVALID!");
			for (int i = 0; i < num; i++)
			{
				System.out.println(specificProps.get(i));
			}
		}
	}
}

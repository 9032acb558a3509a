/*
 * Holds the application's English texts in one key-to-text table and answers lookups against it.
 * The constructor fills the table with the general menu, dialog and error texts, then lets each
 * effect's property class add its own prefixed keys, so all texts end up in the single table.
 * getProperty resolves a key to its text, and getPropertyNames lists every key currently stored.
 */
package applications;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DefaultLanguageProperties {
	/**
	 * Key to display text; filled only by the constructor and read by both accessors.
	 */
	private Hashtable<String, String> m_pProperties;
	
	public DefaultLanguageProperties() {
		m_pProperties = new Hashtable<String, String>();		
		// Common menu entries
		m_pProperties.put("AppName", "JFXLibrary Gui Application");
		m_pProperties.put("OK", "OK");
		m_pProperties.put("Abort", "Abort");
		
		// File menu
		m_pProperties.put("FileMenu", "File");
		m_pProperties.put("SaveImage", "Save image");	
		m_pProperties.put("Exit", "Exit");
		// View menu
		m_pProperties.put("ViewMenu", "View");
		m_pProperties.put("ViewPropertiesFrame", "Show properties frame");
		// Image effects menu
		m_pProperties.put("ImageEffectMenu", "Image effects");
		m_pProperties.put("TransformationMenu", "Transformations");
		m_pProperties.put("FractalsMenu", "Fractals");
		// Fractal menu entries
		m_pProperties.put("MandelbrotSetMenu", "Mandelbrot set");
		m_pProperties.put("JuliaSetMenu", "Julia set");
		m_pProperties.put("JuliaSet2Menu", "Julia set (Select)");
		// Resize menu entries
		m_pProperties.put("ResizeMenu", "Resize");
		// Drawing menu entries
		m_pProperties.put("DrawingMenu", "Drawing");
		m_pProperties.put("StarsMenu", "Stars");
		// Effects / Generator menu
		m_pProperties.put("NetworkMenu", "Network");
		m_pProperties.put("BrickTextureMenu", "Brick texture");		
		// Color menu entries
		m_pProperties.put("ColorMenu", "Color");
		m_pProperties.put("GrayscaleReductionMenu", "Grayscale reduction");
		m_pProperties.put("ColorTransitionMenu", "Color transition");		
		// Other image effects menu entries
		m_pProperties.put("NoiseGeneratorMenu", "Noise generator");
		m_pProperties.put("TransparencyMenu", "Transparency");
		m_pProperties.put("ImageTransitionMenu", "Image transition");
		m_pProperties.put("ConfigurationMenu", "Configuration");
		m_pProperties.put("SettingsMenu", "Settings");				
				
		// Settings
		m_pProperties.put("Settings.Language", "Language:");
		// Effects properties frame
		m_pProperties.put("PropertyFrame.Title", "Effect properties");
		// Misc
		m_pProperties.put("Error", "Error");
		m_pProperties.put("Error.NoImageToSave", "There is no image that can be saved!");
		m_pProperties.put("Error.ImageNotSaved", "The image could not be saved!");
		m_pProperties.put("SaveOptionsDialogTitle", "Save options");
				
		// Image resize entries
		m_pProperties.put("ImageResize.Image","Image");
		m_pProperties.put("ImageResize.MaximumSide","Maximum side");
						
		// Now add all the properties of the effects
		StarsLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		NetworkLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		BrickTextureLanguageProperties.addDefaultLanguageProperties(m_pProperties);	
		FractalSetLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		GrayscaleReductionLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		ColorTransitionLanguageProperties.addDefaultLanguageProperties(m_pProperties);		
		NoiseGeneratorLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		ImageTransitionLanguageProperties.addDefaultLanguageProperties(m_pProperties);
		
		GuiLanguageProperties.addDefaultLanguageProperties(m_pProperties);		
	}
		
	public String getProperty( String sKey) {
		// A missing or blank key yields an empty string, an unknown key is returned as is
		if(sKey==null) {
			return "";
		}
		if(sKey.trim().equals("")) {
			return "";
		} // End if
		// Hashtable.get throws on a null key, which the checks above prevent. For example "Exit"
		// yields "Exit", "  " yields "" and "BrickTexture.BevelMode.Sunk" yields "Sunk".
		String value = m_pProperties.get(sKey);
		if(value==null)
			return sKey;
		else
			return value;
	}

	/**
	 * Builds a new Vector on each call, so adding to or removing from it leaves the table
	 * unchanged; the order follows Hashtable's key enumeration, which is not guaranteed to match
	 * the order the constructor added the keys.
	 */
	public Vector<String> getPropertyNames() {
		Enumeration<String> keys = m_pProperties.keys();
		Vector<String> propertynames = new Vector<String>();
		while(keys.hasMoreElements()) {
			propertynames.add(keys.nextElement());
		}
		return propertynames;
	}
	
}

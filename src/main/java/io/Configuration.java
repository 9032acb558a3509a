package io;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.DoubleParameter;
import standard.IntegerParameter;

/**
 * With this class a configuration file can be parsed and the settings in the 
 * file can be read at a later point.
 * 
 * In the setting-file each setting is written into one line. This can be 
 * done in one of the following ways (all examples define the setting with the 
 * parameter key "DEF" and the parameter value "value"):
 * 		DEF = value
 * 		def =  value
 * 		DeF	= value
 * 
 * In a setting-file every line that starts with a hashtag (#) will be 
 * ignored by the fetching-algorithm.
 * 
 * The case of the parameter keys will be ignored. If a parameter does not 
 * exist, the method <code>getParameterValue</code> will throw an Exception.
 */
public class Configuration 
{
	/**
	 * With this Hashtable the corresponding keys to the values for the 
	 * parameters will be hold. The keys will be converted to lower case to make 
	 * them case insensitive.
	 */
	private Hashtable<String, String> m_pParameters = null;
	
	/**
	 * Holds the path to the config-file, which should be fetched here.
	 */
	private String m_pFileName;
	
	/**
	 * Creates a configuration for the file with the given name. The file will 
	 * be read when the first parameter value is requested.
	 * 
	 * @param configFileName the name of the configuration file
	 */
	public Configuration(String configFileName)
	{
		// Only the name is stored here; the file is read on the first parameter request.
		m_pFileName = configFileName;
	}
	
	/**
	 * This method will return the name of the configuration file where the 
	 * settings will be read from.
	 * 
	 * @return the name of the configuration file
	 */
	public String getFileName()
	{
		return m_pFileName;
	}
	
	/**
	 * This method returns the string-object of the parameter which has the 
	 * given key. The key will be converted to lower case. If the parameter 
	 * does not exist, this method will return <code>null</code>.
	 * 
	 * @param key the key of the parameter, where the value should be returned
	 * @return the string-value of the parameter with the given key
	 */
	public String getParameterValueWithoutException(String key)
	{
		try{
			// Every failure, a missing key, a null key or an unreadable file, turns into null
			// here.
			return getParameterValue(key);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * This method returns the string-object of the parameter which has the 
	 * given key. The key will be converted to lower case. If the parameter 
	 * does not exist, this method will throw an Exception.
	 * 
	 * @param key the key of the parameter, where the value should be returned
	 * @return the value for the parameter with the given <code>key</code>
	 * @throws Exception if there is no parameter for the key in the config file or a NullPointerException if no key for the parameter was specified
	 */
	public String getParameterValue(String key) throws Exception
	{
		if(key == null)
			throw new NullPointerException("No parameter name was specified!");
		
		// Keys are trimmed and lower-cased because fetchParameters stores them lower-cased, so "
		// Threshold" finds "threshold".
		key = key.trim().toLowerCase();
		// If parameters in the hashtable do not exist, fetch them.
		if(m_pParameters == null) 
			fetchParameters();
		
		// A line without "=" is stored with an empty value, which is returned here rather than
		// raising the missing-parameter exception.
		String value = m_pParameters.get(key);
		// Check if the value does exist.
		if(value == null)
			throw new Exception("The parameter '" + key + "' does not exist!");
		else
			return value;
	}
	
	
	/**
	 * With this method the string-value of the parameter key will be returned 
	 * as a <code>BooleanParameter</code>-object, with the parameter value set 
	 * in the configuration-file too. If its value was parse-able, this 
	 * <code>BooleanParameter</code> will be returned by this method. But if its 
	 * value was for example a string, this method will throw an Exception.
	 * 
	 * Examples of the three possible ways to fetch a boolean parameter:
	 * 	DEF = 1
	 * 	def =  true
	 * 	DeF	= t
	 * 
	 * The possible configuration values:
	 *  1	t	true	0	f	false	
	 * 
	 * @param key the key of the parameter that has to be got
	 * @return the parameter for the given key
	 * @throws Exception the exception thrown by <code>getParameterValue</code> if the parameter is not set in the config-file
	 * @see standard.BooleanParameter
	 */
	public BooleanParameter getBooleanParameter(String key) throws Exception
	{
		// Matching ignores case, so "TRUE", "T" and "1" are all true; anything else, an empty
		// value included, throws.
		String value = getParameterValue(key).trim();
		
		// Check if the parameter is true and return the BooleanParameter if it is.
		String[] trueNames = {"1", "t", "true"};
		for(int i = 0; i < trueNames.length; i++)
			if(value.equalsIgnoreCase(trueNames[i]))
				return new BooleanParameter(true);
		
		// Check if the parameter is false and return the BooleanParameter if it is.
		String[] falseNames = {"0", "f", "false"};
		for(int i = 0; i < falseNames.length; i++)
			if(value.equalsIgnoreCase(falseNames[i]))
				return new BooleanParameter(false);
		
		// The value is neither a true nor a false value, so this must be told to the user.
		throw new Exception("The value '" + value + "' for the parameter '" + key + "' has not the correct format for a BooleanParameter!");
	}
	
	/**
	 * With this method the string-value of the parameter key will be returned 
	 * as an <code>IntegerParameter</code>-object, with the parameter value set 
	 * in the configuration-file too. If its value was parse-able, this 
	 * <code>IntegerParameter</code> will be returned by this method. But if its 
	 * value was for example a string, this method will throw an Exception.
	 * 
	 * @param key the key of the parameter that has to be got
	 * @return the parameter for the given key
	 * @throws Exception the exception thrown by <code>getParameterValue</code> if the parameter is not set in the config-file
	 * @see standard.IntegerParameter
	 */
	public IntegerParameter getIntegerParameter(String key) throws Exception
	{
		String value = getParameterValue(key).trim();
		
		try {
			// The full int range is allowed, so any value Integer.parseInt accepts is kept; a
			// decimal such as "2.5" fails.
			return new IntegerParameter(Integer.parseInt(value), Integer.MIN_VALUE, Integer.MAX_VALUE);
		} catch(Exception e) {
			throw new Exception("The value '" + value + "' for the parameter '" + key + "' has not the correct format for an IntegerParameter!");
		}
	}
	
	/**
	 * With this method the string-value of the parameter key will be returned 
	 * as a <code>DoubleParameter</code>-object, with the parameter value set 
	 * in the configuration-file too. If its value was parse-able, this 
	 * <code>DoubleParameter</code> will be returned by this method. But if its 
	 * value was for example a string, this method will throw an Exception.
	 * 
	 * @param key the key of the parameter that has to be got
	 * @return the parameter for the given key
	 * @throws Exception the exception thrown by <code>getParameterValue</code> if the parameter is not set in the config-file
	 * @see standard.DoubleParameter
	 */
	public DoubleParameter getDoubleParameter(String key) throws Exception
	{
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so it is passed
		// as the lower bound as it stands.
		String value = getParameterValue(key).trim();
		
		try {
			// There is a try-block for the parsing process, because that may generate some exceptions.
			return new DoubleParameter(Double.parseDouble(value), Double.MIN_VALUE, Double.MAX_VALUE);
		} catch(Exception e) {
			throw new Exception("The value '" + value + "' for the parameter '" + key + "' has not the correct format for an DoubleParameter!");
		}
	}
	
	/**
	 * With this method the string-value of the parameter key will be returned 
	 * as a <code>ColorParameter</code>-object, with the parameter value set in 
	 * the configuration-file too. The value can either be a color name (like 
	 * "red") or three comma separated color components. If its value was 
	 * parse-able, this <code>ColorParameter</code> will be returned by this 
	 * method. Otherwise this method will throw an Exception.
	 * 
	 * @param key the key of the parameter that has to be got
	 * @return the parameter for the given key
	 * @throws Exception the exception thrown by <code>getParameterValue</code> if the parameter is not set in the config-file
	 * @see standard.ColorParameter
	 */
	public ColorParameter getColorParameter(String key) throws Exception
	{
		// The name table is built anew on each call; names are matched after lower-casing, so
		// "Red" gives Color.RED.
		String value = getParameterValue(key).trim();
		
		Hashtable<String, Color> namedColors = new Hashtable<String, Color>();
		namedColors.put("black", Color.BLACK);
		namedColors.put("blue", Color.BLUE);
		namedColors.put("cyan", Color.CYAN);
		namedColors.put("darkgray", Color.DARK_GRAY);
		namedColors.put("gray", Color.GRAY);
		namedColors.put("green", Color.GREEN);
		namedColors.put("lightgray", Color.LIGHT_GRAY);
		namedColors.put("magenta", Color.MAGENTA);
		namedColors.put("orange", Color.ORANGE);
		namedColors.put("pink", Color.PINK);
		namedColors.put("red", Color.RED);
		namedColors.put("white", Color.WHITE);
		namedColors.put("yellow", Color.YELLOW);
		
		// Check if the value is a named color (like "blue" or "red").
		Color color = namedColors.get(value.toLowerCase());
		// A named color wins; only otherwise is the value split into components.
		if(color != null)
			return new ColorParameter(color);
		
		// Otherwise the value has to consist of the comma separated color components.
		String[] componentValues = value.split(",");
		// There have to be exactly three color components.
		if(componentValues.length != 3)
			throw new Exception("The value '" + value + "' for the parameter '" + key + "' has not the correct format for a ColorParameter, because there are not 3 color components!");
		
		// Components are parsed without trimming, so "255, 0, 0" fails because of the spaces; a
		// component outside 0 to 255 makes the Color constructor throw, which is reported the same
		// way.
		try {
			// There is a try-block for the parsing process, because that may generate some exceptions.
			// Extract the values for the ColorParameter.
			int r = Integer.parseInt(componentValues[0]), 
				g = Integer.parseInt(componentValues[1]), 
				b = Integer.parseInt(componentValues[2]);
			
			return new ColorParameter(new Color(r, g, b));
		
		} catch(Exception e) {
			throw new Exception("The value '" + value + "' for the parameter '" + key + "' has not the correct format for a ColorParameter, because the color components do not have the correct format!");
		}
	}
	
	/**
	 * Within a call of this method, the name (or the path) of the file from 
	 * which the configuration should get fetched can be changed, as long as 
	 * the new file name is different to the old one. If they are equal, this 
	 * method will do nothing.
	 * The parameters of the new file will be fetched when the next call of a 
	 * parameter value concerning method is made.
	 * 
	 * @param newFileName the new name of the configuration file to use for the property-value-extraction from now on
	 */
	public void setFileName(String newFileName)
	{
		// If the name of the new file is null, all parameters have to be discarded and nothing else.
		if(newFileName == null)
		{
			// With a null name the next parameter request throws a NullPointerException from
			// fetchParameters.
			m_pFileName = null;
			m_pParameters = null;
		}
		// Give the new name to the file name-field, if the old name differs to the new one or no name had been given until now.
		else if(m_pFileName == null || !newFileName.equals(m_pFileName))
		{
			// Dropping the table forces the next request to read the new file; an unchanged name
			// keeps the parsed values.
			m_pFileName = newFileName;
			// The parameters have to fetched from the new file now.
			m_pParameters = null;
		}
	}
	
	/**
	 * With this method all the values will be fetched from the file.
	 * The method will throw an Exception if the configuration file does not exist or if there was a parsing error.
	 */
	private void fetchParameters() throws Exception
	{
		// The table is set only after this check and the existence check pass, so a failed read
		// leaves it null and the next request retries.
		if(m_pFileName == null)
			throw new NullPointerException("No file name for the configuration was specified!");
		
		// Check if the configFile is at the system and extract all parameters if it is.
		File configFile = new File(m_pFileName);
		if(!configFile.exists())
			throw new Exception("The file '" + configFile.getAbsolutePath() + "' does not exist!");
		
		// The reader is closed however the reading ends.
		try (BufferedReader configFileInput = new BufferedReader(new FileReader(configFile))) {
			
			String line = null;
			// The table is created before reading; a read error mid-file drops it again below, so
			// the next request rereads the file.
			m_pParameters = new Hashtable<String, String>();
			
			// For each line in the configFile, the parameters will be extracted and the hashtable m_pParameters will be filled with it.
			while((line = configFileInput.readLine()) != null)
			{
			    // Lines are trimmed first, so an indented "#" still marks a comment; an empty line
			    // is stored as an empty key with an empty value.
			    line = line.trim();
			    
			    // If the first character is a "#", this line has to be ignored by the parsing anyway.
			    if(line.startsWith("#"))
			        continue;
				
				// The split is at the first "=", so "a = b = c" gives the key "a" and the value "b
				// = c"; a repeated key keeps its last value.
				String key = null,
					value = null;
				
				// With this position the key and the value of the parameter can be distinguished.
				int startPosOfValue = line.indexOf("=");
				
				// If there was no parameter value, the whole line is the parameter key and the value is empty.
				if(startPosOfValue == -1)
				{
					key = line;
					value = "";
				}
				else
				{
					// Extract the key and the value of the line of the configFile.
					key = line.substring(0, startPosOfValue).trim();
					value = line.substring(startPosOfValue + 1, line.length()).trim();
				}
				
				// Put the key and value in the hashtable with each other as information.
				m_pParameters.put(key.toLowerCase(), value);
			}
		}
		// There was an error while processing the file, so that has to be told to the user.
		catch(Exception e){
			m_pParameters = null;
			// The cause is kept so the original read error stays visible.
			throw new Exception("The configuration file '" + configFile.getAbsolutePath() + "' could not be parsed!", e);
		}
	}
}

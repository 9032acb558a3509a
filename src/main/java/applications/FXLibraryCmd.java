package applications;

import io.Configuration;
import io.FrameDifferencingConfiguration;
import io.ProgressOutput;
import io.RenderingOutput;
import io.RenderingOutputConfiguration;
import io.fendavio.StarsConfiguration;

import java.io.File;

import javax.imageio.ImageIO;

import standard.ImageEffect;
import standard.VideoEffect;

/**
 * Command line entry point: it renders one named effect from a configuration file.
 */
public class FXLibraryCmd {
	/**
	 * Effect names are matched ignoring case. Creation is tied to index 0 of each array.
	 */
	private static final String[] VIDEOEFFECTS = {"FrameDifferencing"};
	private static final String[] FENDAVIO = {"Stars"};

	/**
	 * Main method that does all the work 
	 * @param args The command line arguments:
	 * <p> - <b>Effectname</b>: The name of the effect to be loaded via the FXLibraryCmd
	 * <p> - <b>Configuration filename</b>: The file that each of the effects loaded via the FXLibraryCmd
	 *                                      is configured by.
	 */
	public static void main(String[] args) {
		// Check wether we got valid arguments from the user
		if((args==null) || (args.length!=2)){
			printUsage();
			return;
		}
		// The effect name is trimmed before matching; the configuration path is used as given.
		String effectname = args[0].trim();
		
		boolean isvideoeffect=false;		
		int videoanz = VIDEOEFFECTS.length;
		// A name present in both lists would set both flags, and the video branch would then take
		// precedence through the if/else below.
		for(int i = 0; i<videoanz; i++) {
			if(effectname.equalsIgnoreCase(VIDEOEFFECTS[i]))
				isvideoeffect=true;
		}

		boolean isimageeffect =false;
		int imgeffanz = FENDAVIO.length;				
		for(int i = 0; i<imgeffanz; i++) {
			if(effectname.equalsIgnoreCase(FENDAVIO[i]))
				isimageeffect=true;
		}
		
		if((!isvideoeffect) && (!isimageeffect)) {
			System.out.println("The effect '" + effectname + "' is not implemented!");
			System.out.println("");			
			printValidEffects();			
			return;
		}
		
		// Load the configuration file
		Configuration config = new Configuration(args[1]);		
		// The rendering output is built from the same configuration file as the effect.
		RenderingOutput renderingout = RenderingOutputConfiguration.getRenderingOutput(config);
		
		// If this is a videoeffect process it like one
		if(isvideoeffect) {					
			VideoEffect videoeffect = null;
			// Create the video effect
			if(effectname.equalsIgnoreCase(VIDEOEFFECTS[0])) {
				try {				
					videoeffect = FrameDifferencingConfiguration.getEffect(config);
				}catch(Exception exc) {	
					System.out.println("The Effect could not be created!");
					exc.printStackTrace();
					return;
				}				
			}
			// Add listeners to this videoeffect 
			videoeffect.addVideoEffectListener(new ProgressOutput());
			// Progress is reported first, then the rendering output receives each frame event.
			videoeffect.addVideoEffectListener(renderingout);
			// Process the video effect
			videoeffect.process();
       } 
		// If this is a ImageEffect process it like one		
		else if(isimageeffect) {
			ImageEffect imgeff = null;
			// Create the image effect
			if(effectname.equalsIgnoreCase(FENDAVIO[0])) {
				try {
					imgeff = StarsConfiguration.getEffect(config);
				}catch(Exception exc) {					
					System.out.println("The Effect could not be created!");
					exc.printStackTrace();
					return;
				}				
			}			
			try {
				// The result is written as PNG to output.png in the working directory, replacing
				// any existing file.
				ImageIO.write(imgeff.process(),"png",new File("output.png"));				
			}catch(Exception exc) {					
				System.out.println("The effect could not be processed!");
				exc.printStackTrace();
				return;
			}					
		}			
	}

	/** 
	 * Prints the info how to use the videoeffects command line tool to System.out
	 */
	private static void printUsage() {
		// Expects exactly two arguments; any other count prints this and exits.
		System.out.println("USAGE:   FXLibraryCmd <effectname> <configfile>");
		System.out.println("");
		System.out.println("");
	}

	/**
	 * Prints the available video and image effects to System.out
	 */
	private static void printValidEffects() {		
		System.out.println("Valid video effects:");
		System.out.println("");
		int anz = VIDEOEFFECTS.length;
		for(int i = 0; i<anz; i++) {
			System.out.println(VIDEOEFFECTS[i]);
		}	
		
		System.out.println("");
		System.out.println("");
		System.out.println("Valid image effects:");
		System.out.println("");
		anz = FENDAVIO.length;
		for(int i = 0; i<anz; i++) {
			System.out.println(FENDAVIO[i]);
		}			
		System.out.println("");
		System.out.println("");
	}
}

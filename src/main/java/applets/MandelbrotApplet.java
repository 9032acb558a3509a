package applets;

import fractals.MandelbrotSet;
import fractals.MandelbrotSetParameters;

import gui.color.ColorGradientPanel;
import gui.color.IColorGradientPanelListener;
import gui.fractals.MandelbrotSetPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import util.color.ColorGradient;

/**
 * This is an applet that displays one picture of the MandelbrotSet. It contains  
 * functions and variables to manipulate the color transition of this image.
 * 
 */
public class MandelbrotApplet extends JApplet implements ChangeListener, IColorGradientPanelListener {
	/**
	 * The applet draws one fixed 400x400 view; only the color gradient can be changed at runtime.
	 */
	ColorGradientPanel m_pColorGradientPanel=null;
	int m_iIterationDepth = 255;
	int m_iLanguageId;
	MandelbrotSetParameters m_pParameters=null;
	MandelbrotSet m_pMandelbrotSet=null;
	MandelbrotSetPanel m_pMandelbrotSetPanel=null;
	
	/**
	 * Every text array is indexed by m_iLanguageId: index 0 is English, index 1 German. A new
	 * language needs an entry in every array.
	 */
	String[] m_pCol2PosText = {"Color tuning:", "Farbanpassung:"};
	String[] m_pColor1Text = {"Color 1:","Farbe 1:"};
	String[] m_pColor2Text = {"Color 2:","Farbe 2:"};
	String[] m_pColorButtonText = {"Change", "\u00c4ndern"};
	String[] m_pColorGradientText = {"Color gradient:", "Farbverlauf:"};

	/**
	 * The standard initialization method of the applet
	 */
	public void init() {
		try {
			// Determining the language...
			m_iLanguageId = 0;
			// Only "german" selects index 1; case and surrounding spaces are ignored. A missing
			// parameter or any other value keeps English. Failures here are swallowed so the
			// applet still starts.
			try {
				String sLanguage;
				sLanguage = getParameter("language");
				if(sLanguage!=null) {
					if(sLanguage.trim().toLowerCase().equals("german" )) {
						m_iLanguageId =1;
					} // End if

				} // End if

			} // End try

			catch(Exception exx) { } // End catch
			JPanel pCenterPanel = new JPanel();
			
			// Two rows: the caption above the gradient editor.
			pCenterPanel.setLayout(new GridLayout(2,1));
			pCenterPanel.add(new JLabel(m_pColorGradientText[m_iLanguageId] ));
			// Create color gradient panel
			m_pColorGradientPanel = new ColorGradientPanel();			
			// Every edit in the gradient editor reaches colorGradientChanged, which redraws the
			// fractal.
			m_pColorGradientPanel.addPanelListener(this );
			m_pColorGradientPanel.setPreferredSize(new Dimension(400, 40));
			pCenterPanel.add(m_pColorGradientPanel);
			
			try {
				ColorGradient pColorGradient;
				pColorGradient = new ColorGradient();				
				pColorGradient.setPositionOfColorPoint(1, 0.0784313725490196);
				
				// The same gradient object is given to the editor and to the fractal parameters.
				m_pColorGradientPanel.setColorGradient(pColorGradient);
				
				m_pParameters = new MandelbrotSetParameters();
				m_pParameters.setEffectSize(400,400);
				m_pParameters.setIntegerParameterValue("ITERATION_DEPTH", m_iIterationDepth);
				m_pParameters.setObjectParameterValue("COLOR_GRADIENT", pColorGradient);
				m_pMandelbrotSetPanel = new MandelbrotSetPanel();
				m_pMandelbrotSetPanel.setFractalSetParameters(m_pParameters);
				m_pMandelbrotSetPanel.repaint();
			} catch(Exception excep) {
			} // End catch
			
			// If the fractal panel was not created above, adding it throws and the outer catch
			// reports the failure.
			setLayout(new BorderLayout());
			add(m_pMandelbrotSetPanel, BorderLayout.CENTER);
			add(pCenterPanel, BorderLayout.SOUTH);
		} // End try

		catch (Exception e) {
			System.err.println("createGUI didn't complete successfully");
		} // End catch
		showStatus("started!!! ");
	} // End of init(...)	

	public void stateChanged(ChangeEvent e) {
	}

	/**
	 * Only the gradient is replaced; the other parameters, such as size and iteration depth, are
	 * kept. Setting the parameters again before repaint makes the panel pick up the change.
	 */
	public void colorGradientChanged(ColorGradientPanel panel) {
		MandelbrotSetParameters pParameters = (MandelbrotSetParameters)m_pMandelbrotSetPanel.getFractalSetParameters();
		pParameters.setObjectParameterValue("COLOR_GRADIENT", panel.getColorGradient());
		m_pMandelbrotSetPanel.setFractalSetParameters(pParameters);
		m_pMandelbrotSetPanel.repaint();
	}

	/**
	 * Creates the status string that is being displayed when any of the applets 
	 * parameters is changed.
	 * @return The status string being displayed in the status bar of the applet.
	 */
	public String createStatusMessage() {
		// Always empty, so the status bar is cleared.
		return "";
	} // End of createStatusMessage()
	
} // End of class MandelbrotApplet

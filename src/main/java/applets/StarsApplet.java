package applets;

import drawing.Stars;
import drawing.StarsParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is an applet that displays one picture of the Stars effect. It contains  
 * functions and variables to manipulate the number of pikes, the number of lines
 * and the line color of this image.
 * 
 */
public class StarsApplet extends JApplet implements ChangeListener, ActionListener {
	/**
	 * Slider and button values are copied into m_pStarsParameters, which every redraw reads.
	 */
	JSlider m_pPikeNumSlider;	
	JSlider m_pLineNumberSlider;
	JLabel m_pCanvas;
	JButton m_pLineColorButton;
	int m_iLanguageId;
	StarsParameters m_pStarsParameters;
	
	/**
	 * Indexed by m_iLanguageId: 0 English, 1 German.
	 */
	String[] m_pPikeNumText = {"Number of pikes:", "Anzahl der Spitzen:"};
	String[] m_pLineNumText = {"Number of lines:", "Anzahl der Linien:"};
	String[] m_pLineColorText = {"Line color:","Linienfarbe:"};
	String[] m_pLineColorButtonText = {"Change", "\u00c4ndern"};

	/**
	 * The standard initialization method of the applet
	 */
	public void init() {
		try {
			// Determining the language...
			m_iLanguageId = 0;
			// Only "german", with case and surrounding spaces ignored, selects index 1. Anything
			// else keeps English, and failures are swallowed.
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
			JPanel panel = new JPanel();
			// Three rows, each holding a label and its control.
			panel.setLayout(new GridLayout(3,2));
			// Create slider (and labels for it) for the pike number
			panel.add(new JLabel(m_pPikeNumText[m_iLanguageId] ));
			// Pike count ranges from 3 to 10 and starts at 4.
			m_pPikeNumSlider = new JSlider(3, 10, 4);
			m_pPikeNumSlider.addChangeListener(this );
			panel.add(m_pPikeNumSlider);

			// Create slider for the line number
			panel.add(new JLabel(m_pLineNumText[m_iLanguageId] ));
			// Line count ranges from 5 to 20 and starts at 10.
			m_pLineNumberSlider = new JSlider(5, 20, 10);
			m_pLineNumberSlider.addChangeListener(this );
			panel.add(m_pLineNumberSlider);

			panel.add(new JLabel(m_pLineColorText[m_iLanguageId] ));
			m_pLineColorButton = new JButton(m_pLineColorButtonText[m_iLanguageId] );
			m_pLineColorButton.addActionListener(this );
			panel.add(m_pLineColorButton);
			
			// A single parameter object is shared. The sliders and the color button write into it,
			// and recreateCanvas builds a new Stars from it.
			m_pStarsParameters = new StarsParameters();
			Stars pStars = new Stars(m_pStarsParameters);
			m_pCanvas =null;
			// If rendering fails, the label shows a message instead, so the center area still gets
			// a component.
			try {
				m_pCanvas = new JLabel(new ImageIcon(pStars.process()));
			}catch(Exception excep) {
				m_pCanvas = new JLabel("The image could not be created!");				
			}
			
			setLayout(new BorderLayout());
			add(m_pCanvas, BorderLayout.CENTER);
			add(panel, BorderLayout.SOUTH);
		} // End try

		catch (Exception e) {
			System.err.println("createGUI didn't complete successfully");
		} // End catch
		showStatus("started!!! ");
	} // End of init(...)	

	public void stateChanged(ChangeEvent e) {
		// Both sliders are read on any change, so either slider's event writes both values.
		int iPikeNumber = m_pPikeNumSlider.getValue();
		int iLineNumber = m_pLineNumberSlider.getValue();
		m_pStarsParameters.setIntegerParameterValue("SPIKE_NUM", iPikeNumber);
		m_pStarsParameters.setIntegerParameterValue("LINE_NUM", iLineNumber);
		recreateCanvas();			
	}

	public void actionPerformed(ActionEvent e) {
		// The chooser opens preset to the current line color.
		Color pLineColor = JColorChooser.showDialog(this, m_pLineColorText[m_iLanguageId],
													m_pStarsParameters.getColorParameterValue
																			("LINE_COLOR"));								
		// The dialog was cancelled
		if(pLineColor==null)
			return;
		m_pStarsParameters.setColorParameterValue("LINE_COLOR", pLineColor);
		recreateCanvas();		
	}

	/**
	 * Creates the canvas (that contains the image) anew. It does so by creating
	 * a new star filter and processing it.
	 */
	public void recreateCanvas() {
		// A new Stars is built each time so it sees the current parameters.
		Stars pStars = new Stars(m_pStarsParameters);
		try {
			m_pCanvas.setIcon(new ImageIcon(pStars.process()));			
		}catch(Exception excep) {
			// On failure the previous icon stays and the message text is shown with it.
			m_pCanvas.setText("The image could not be created!");				
		}							
		m_pCanvas.repaint();
		showStatus(createStatusMessage());
	} // End of recreateCanvas()

	/**
	 * Creates the status string that is being displayed when any of the applets 
	 * parameters is changed.
	 * @return The status string being displayed in the status bar of the applet.
	 */
	public String createStatusMessage() {
		String sMessage = "";				
		sMessage += m_pPikeNumText[m_iLanguageId] + " " + m_pPikeNumSlider.getValue();
		sMessage += " - " + m_pLineNumText[m_iLanguageId] + " " + m_pLineNumberSlider.getValue();
		// LINE_COLOR must be set, because its components are read directly.
		Color pLineColor = m_pStarsParameters.getColorParameterValue("LINE_COLOR");
		sMessage += " - " + m_pLineColorText[m_iLanguageId] + " " + pLineColor.getRed() + ", " +
				pLineColor.getGreen() + ", " + pLineColor.getBlue();
		return sMessage;
	} // End of createStatusMessage()
	
} // End of class StarsApplet

/*
 * Shared GridBagLayout settings for property panels: one centred column of rows, and a filler that
 * pushes the rows to the top.
 */
package gui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class GridBagLayoutUtilities {
	
	public static GridBagConstraints getDefaultConstraintsForPropertyPanels(GridBagConstraints pResultConstraints){
		if(pResultConstraints == null)
			pResultConstraints = new GridBagConstraints();
		pResultConstraints.gridwidth = 1;
		pResultConstraints.gridx = 0;
		pResultConstraints.anchor = GridBagConstraints.CENTER;
		pResultConstraints.fill = GridBagConstraints.NONE;
		// Leaves 10 pixels above and below each row and 5 at the sides.
		pResultConstraints.insets = new Insets(10,5,10,5);
		pResultConstraints.weighty = 0.0;
		return pResultConstraints;
	}
	
	/**
	 * Changes the caller's constraints: gridy advances, and fill BOTH with weighty 1 stay set for
	 * any later rows.
	 */
	public static void addDefaultBufferComponentForPropertyPanels(GridBagConstraints pCurrentConstraints, JPanel pPropertiesPanel){
		if(pPropertiesPanel == null)
			return;
		if(pCurrentConstraints == null)
			return;
		JLabel pBufferLabel = new JLabel();
		pCurrentConstraints.gridy++;
		pCurrentConstraints.fill = GridBagConstraints.BOTH;
		// The empty label takes all spare height, so the rows above stay packed at the top.
		pCurrentConstraints.weighty = 1.0;
		pPropertiesPanel.add(pBufferLabel, pCurrentConstraints);
	}
}

package applications;

import gui.ImageEffectSaveOption;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal dialog with one checkbox per save option; the options passed in are changed in place only
 * when OK is pressed.
 */
public class SaveOptionsDialog extends JDialog implements ActionListener
{
	private Vector<ImageEffectSaveOption> m_SaveOptions;
	private Vector<JCheckBox> m_CheckBoxes;
	private boolean m_bAborted;
	private JButton m_OkButton;
	private JButton m_AbortButton;
	
	public SaveOptionsDialog(JFrame owner, Vector<ImageEffectSaveOption> saveOptions)
	{
		super(owner);
		// Modal, so setVisible(true) blocks until a button or the close button hides the dialog
		// and the caller can then read aborted().
		this.setModal(true);
		
		this.m_SaveOptions = saveOptions;
		// A dialog that is shown counts as aborted until OK is pressed, so closing its window
		// saves nothing; one with nothing to ask is never shown and does not abort.
		this.m_bAborted = this.shouldBeShown();
		
		this.createDialog();
	}
	
	/**
	 * Returns <b>TRUE</b> when there are options in this frame.
	 * So that the frame should be shown in order to choose them.
	 * @return <b>TRUE</b> when options should be shown,
	 * <b>FALSE</b> if they do not exist and should not be shown
	 */
	public boolean shouldBeShown()
	{
		if (this.m_SaveOptions == null)
		{	return false;	}
		
		if (this.m_SaveOptions.size() == 0)
		{	return false;	}
		
		return true;
	}
	
	/**
	 * If the last interaction of the user with this frame
	 * does not apply/save.
	 * @return <b>TRUE</b> if the user aborted
	 */
	public boolean aborted()
	{
		return this.m_bAborted;
	}
	
	public Vector<ImageEffectSaveOption> getSaveOptions()
	{
		return this.m_SaveOptions;
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Any source other than OK, including the abort button, counts as an abort and leaves the
		// options untouched.
		if (event.getSource().equals(this.m_OkButton))
		{
			this.applyCheckBoxSettings();
			this.m_bAborted = false;
		}
		else
		{
			this.m_bAborted = true;
		}
		
		this.setVisible(false);
	}
	
	private void createDialog()
	{
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		LanguageProperties props = SettingsDialog.getSettings().getLanguageProperties();
		
		this.setTitle(props.getProperty(LanguageProperties.KEY_SAVE_OPTIONS_DIALOG_TITLE));
		this.createSaveOptions(props);
		this.createSaveButtons(props);
		
		this.pack();
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		this.setLocation(
				(screenSize.width - this.getWidth()) / 2,
				(screenSize.height - this.getHeight()) / 2);
	}
	
	/**
	 * Checkboxes are added in the same order as the options, which applyCheckBoxSettings relies on
	 * to pair them by index.
	 */
	private void createSaveOptions(LanguageProperties langProps)
	{
		if (!this.shouldBeShown())
		{	return;	}
		
		this.m_CheckBoxes = new Vector<JCheckBox>();
		JCheckBox nextCheckBox;
		ImageEffectSaveOption nextSaveOption;
		
		int numOptions = this.m_SaveOptions.size();
		
		for (int i = 0; i < numOptions; i++)
		{
			nextSaveOption = this.m_SaveOptions.get(i);
			nextCheckBox = new JCheckBox(nextSaveOption.getLabel(langProps), nextSaveOption.isSelected());
			this.add(nextCheckBox);
			this.m_CheckBoxes.add(nextCheckBox);
		}
	}
	
	private void createSaveButtons(LanguageProperties langProps)
	{	
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		
		this.m_OkButton = new JButton(langProps.getProperty(LanguageProperties.KEY_OK));
		this.m_OkButton.addActionListener(this);
		buttonPanel.add(this.m_OkButton);
		
		this.m_AbortButton = new JButton(langProps.getProperty(LanguageProperties.KEY_ABORT));
		this.m_AbortButton.addActionListener(this);
		buttonPanel.add(this.m_AbortButton);
		
		this.add(buttonPanel);
	}
	
	/**
	 * Pairs option i with checkbox i; the option list must not change size between creation and
	 * this call.
	 */
	private void applyCheckBoxSettings()
	{
		if (!this.shouldBeShown())
		{	return;	}
		
		JCheckBox nextCheckBox;
		ImageEffectSaveOption nextSaveOption;
		
		int numOptions = this.m_SaveOptions.size();
		
		for (int i = 0; i < numOptions; i++)
		{
			nextSaveOption = this.m_SaveOptions.get(i);
			nextCheckBox = this.m_CheckBoxes.get(i);
			nextSaveOption.setSelected(nextCheckBox.isSelected());
		}
	}
}

/*
 * Base for properties panels that switch between several sub-panels with a combo box. Combo labels
 * are looked up in the language properties from the keys the subclass supplies. The subclass must
 * call initLayout, which adds the combo box, fills it, fetches the sub-panels and shows the
 * selected one, and it pushes parameter changes to registered listeners through fireApplyChanges.
 * Events that this class handles itself go to the subclass through the ForChildren hooks and
 * propertyPanelChanged.
 */
package gui;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import standard.EffectParameters;

public abstract class AbstractPropertiesPanel extends JPanel implements ISettingsListener, ActionListener, ComponentListener{

	/**
	 * Created on the first registration; null means no listener was ever added.
	 */
	private Vector<IPropertiesPanelListener> m_pPropertiesPanelListeners = null;
	/**
	 * Null until initLayout runs, so the methods that use it check for null first.
	 */
	private JComboBox<String> m_pPropertiesSelection = null;
	/**
	 * Indexed in parallel with the combo box entries: entry i shows panel i.
	 */
	private Vector<JPanel> m_pPropertyPanels = null;
	private JPanel m_pCurrentPropertyPanel = null;
	
	public abstract void setEffectParameters(EffectParameters pParams);

	public abstract EffectParameters getEffectParameters();
	
	public String getFileName(){
		return null;
	}

	protected abstract Vector<JPanel> getPropertyPanels();
	
	protected abstract Vector<String> getPropertyKeys();

	@Override
	public final void applyNewSettings(Settings pSettings) {
		// Relabels the combo box in the new language before the subclass hook runs.
		if (pSettings == null) return;
		populatePropertiesSelection(pSettings.getLanguageProperties(), getPropertyKeys());
		applyNewSettingsForChildren(pSettings);
	}

	public void addPropertiesPanelListener(IPropertiesPanelListener o) {
		if (o == null)
			return;
		if (m_pPropertiesPanelListeners == null)
			m_pPropertiesPanelListeners = new Vector<IPropertiesPanelListener>();
		// Adding a listener twice has no effect, so each one is notified once per change.
		if (m_pPropertiesPanelListeners.contains(o))
				return;
		m_pPropertiesPanelListeners.add(o);
	}

	public void removePropertiesPanelListener(IPropertiesPanelListener o) {
		if (o == null)
			return;
		if (m_pPropertiesPanelListeners == null)
			return;
		m_pPropertiesPanelListeners.remove(o);
	}

	public void removeAllPropertiesPanelListener() {
		if(m_pPropertiesPanelListeners == null)return;
		m_pPropertiesPanelListeners.clear();
	}

	protected void fireApplyChanges(EffectParameters pParams) {
		if (pParams == null)
			return;
		if (m_pPropertiesPanelListeners == null)
			return;
		// The size is read once before the loop, so a listener added during notification is not
		// called this round.
		for (int i = 0, n = m_pPropertiesPanelListeners.size(); i < n; ++i)
			m_pPropertiesPanelListeners.get(i).applyChanges(pParams);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Object oSource = e.getSource();
		if (oSource == null)
			return;
		// Selection changes in the combo box are handled here and never reach
		// actionPerformedForChildren.
		if (oSource.equals(m_pPropertiesSelection)) {
			switchPropertiesPanel();
			return;
		}
		actionPerformedForChildren(e);
	}

	@Override
	public final void componentHidden(ComponentEvent e) {}

	@Override
	public final void componentMoved(ComponentEvent e) {}

	@Override
	public final void componentResized(ComponentEvent e) {
		componentResizedForChildren(e, m_pCurrentPropertyPanel);
	}

	@Override
	public final void componentShown(ComponentEvent e) {}
	
	protected void actionPerformedForChildren(ActionEvent e){}

	protected void applyNewSettingsForChildren(Settings pSettings){}

	protected void componentResizedForChildren(ComponentEvent e, JPanel pPropertyPanel){}
	
	protected void propertyPanelChanged(JPanel pPropertyPanel){}
	
	protected void initLayout(){
		// The order matters: the combo box needs its labels before switchPropertiesPanel reads the
		// selected index, and the panel list must be set before the switch or nothing is shown.
		setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		LanguageProperties pProp = SettingsDialog.getSettings().getLanguageProperties();
		add(initPropertiesComboBox(this));
		populatePropertiesSelection(pProp, getPropertyKeys());
		m_pPropertyPanels = getPropertyPanels();
		switchPropertiesPanel();
		addComponentListener(this);
	}
	
	protected int getPropertiesSelectionWidth(){
		if(m_pPropertiesSelection == null)
			return 0;
		return m_pPropertiesSelection.getWidth();
	}
	
	private JComboBox initPropertiesComboBox(ActionListener pListener) {
		m_pPropertiesSelection = new JComboBox<String>();
		m_pPropertiesSelection.addActionListener(pListener);
		return m_pPropertiesSelection;
	}
	
	private int getSelectedPropertiesIndex(){
		if(m_pPropertiesSelection == null)
			return 0;
		int i = m_pPropertiesSelection.getSelectedIndex();
		// No selection (-1) is treated as the first entry.
		if(i < 0) i = 0;
		return i;
	}
	
	private void populatePropertiesSelection(LanguageProperties pProperties, Vector<String> pKeys){
		if(m_pPropertiesSelection == null)
			return;
		switchComboBoxItemLabels(m_pPropertiesSelection, pProperties, pKeys);
	}
	
	private void switchPropertiesPanel(){
		if(m_pPropertyPanels == null)
			return;
		int i = getSelectedPropertiesIndex();
		// An index with no matching panel leaves the current panel in place.
		if(i >= m_pPropertyPanels.size())
			return;
		JPanel pPanel = m_pPropertyPanels.get(i);
		// Removes the old panel before adding the new one, so only one sub-panel is shown next to
		// the combo box.
		if(m_pCurrentPropertyPanel != null)
			remove(m_pCurrentPropertyPanel);
		m_pCurrentPropertyPanel = pPanel;
		if(m_pCurrentPropertyPanel != null)
			add(m_pCurrentPropertyPanel);
		repaint();
		// revalidate makes the layout take in the swapped child.
		revalidate();
		propertyPanelChanged(m_pCurrentPropertyPanel);
	}
	
	public static void switchComboBoxItemLabels(JComboBox<String> pComboBox, LanguageProperties pProp, Vector<String> pKeys){
		if(pComboBox == null)
			return;
		if(pProp == null)
			return;
		if(pKeys == null)
			return;
		// The selected index is kept by position across the rebuild, not by label.
		int iIndex = pComboBox.getSelectedIndex();
		if(iIndex < 0) iIndex = 0;
		pComboBox.removeAllItems();
		int iSize = pKeys.size();
		String[] pSplit;
		String label;
		for(int i = 0; i < iSize; i++){
			// A key may join several property names with ';': for "A;B" the label is the text for
			// A directly followed by the text for B.
			pSplit = pKeys.get(i).split(";");
			label = "";
			for(int j = 0; j < pSplit.length; j++)
				label += pProp.getProperty(pSplit[j]);
			pComboBox.addItem(label);
		}
		pComboBox.setSelectedIndex(iIndex);
	}
}

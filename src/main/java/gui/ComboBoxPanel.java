/*
 * A labelled combo box that reports its selected index to IComboBoxPanelListener objects whenever
 * the combo box fires an action event. The label text and the item list can be replaced later.
 * Index setters clamp into range instead of rejecting bad values.
 */
package gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ComboBoxPanel extends JPanelWithListener<IComboBoxPanelListener> implements ActionListener{
	
	private JLabel m_pLabel;
	private JComboBox<String> m_pComboBox;
	
	public ComboBoxPanel(String pText, Vector<String> pItems, int iIndex){
		setLayout(new FlowLayout());
		m_pLabel = new JLabel(pText);
		add(m_pLabel);
		m_pComboBox = new JComboBox<String>(pItems);
		// Set before the listener is registered, so the first selection notifies no one.
		m_pComboBox.setSelectedIndex(iIndex);
		m_pComboBox.addActionListener(this);
		add(m_pComboBox);
	}
	
	public int getSelectedIndex(){
		return m_pComboBox.getSelectedIndex();
	}
	
	public String getSelectedItem(){
		return m_pComboBox.getSelectedItem().toString();
	}
	
	public void setText(String sText){
		m_pLabel.setText(sText);
	}
	
	//	Keeps selected index as close to it's previous value as possible:
	//	Selection is kept unless new label size is smaller then selection.
	public void setValueLabels(Vector<String> pLabels){
		if(pLabels == null)
			return;
		if(pLabels.size() == 0)
			return;
		int iSelectedIndex = m_pComboBox.getSelectedIndex();
		m_pComboBox.removeAllItems();
		int iCount = pLabels.size();
		for(int i = 0; i < iCount; ++i)
			m_pComboBox.addItem(pLabels.get(i));
		// Clamps a selection that no longer fits to the last item: index 5 with 3 new labels
		// becomes 2, while an index of -1 stays -1.
		if(iSelectedIndex >= iCount)
			iSelectedIndex = iCount-1;
		m_pComboBox.setSelectedIndex(iSelectedIndex);
	}
	
	public void setSelectedIndex(int iSelected){
		// Clamps both ends: -3 becomes 0, and 10 with 4 items becomes 3. With no items the result
		// is -1, which clears the selection.
		if(iSelected < 0) iSelected = 0;
		if(iSelected >= m_pComboBox.getItemCount())
			iSelected = m_pComboBox.getItemCount()-1;
		m_pComboBox.setSelectedIndex(iSelected);
	}
	
	@Override
	protected void applyChangesToListener(IComboBoxPanelListener o) {
		o.applyChanges(this, m_pComboBox.getSelectedIndex());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every action event from the combo box, user-driven or not, reaches the listeners with
		// the current index.
		applyChanges();
	}

}

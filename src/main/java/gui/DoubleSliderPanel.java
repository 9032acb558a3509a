/*
 * A slider panel whose min and max labels show decimals, rounded to at most three places.
 */
package gui;

import java.text.DecimalFormat;

public class DoubleSliderPanel extends SliderPanel{
	
	private DecimalFormat m_pNumberFormat;
	
	public DoubleSliderPanel(double dMin, double dMax, double dStartValue, double dGranularity){
		// "#0.###" keeps at least one integer digit and drops trailing zeros: 2.0 shows "2",
		// 0.12345 shows "0.123".
		m_pNumberFormat = new DecimalFormat("#0.###");
		initPanel(dMin, dMax, dStartValue, dGranularity);
	}
	
	protected String getMinMaxLabel(double dValue){
		return m_pNumberFormat.format(dValue);
	}
}

package gui;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Diese Klasse verwaltet einen Panel für die Größeneinstellungen erzeugter Bilder,
 * die nicht mit der bestehenden Einstellung übereinstimmen.
 *
 */
public class SizingPanel extends JPanelWithListener<ISizingPanelListener> implements ChangeListener, ActionListener, ISettingsListener
{

  /**
   * Die Minimalbreite von variablen Objekten.
   */
  public static final int MINIMUM_FIXED_WIDTH = 10;

  /**
   * Die Maximalbreite von variablen Objekten.
   */
  public static final int MAXIMUM_FIXED_WIDTH = 10000;

  /**
   * Die Standardbreite von variablen Objekten.
   */
  public static final int DEFAULT_FIXED_WIDTH = 400;

  /**
   * Die Minimalhöhe von variablen Objekten.
   */
  public static final int MINIMUM_FIXED_HEIGHT = 10;

  /**
   * Die Maximalhöhe von variablen Objekten.
   */
  public static final int MAXIMUM_FIXED_HEIGHT = 10000;

  /**
   * Die Standardhöhe von variablen Objekten.
   */
  public static final int DEFAULT_FIXED_HEIGHT = 400;

  /**
   * Modus, mit dem der Ergebnispanel des Effekts zugrunde gelegt wird.
   */
  public static final int RESIZING_MODE_PANELSIZE = 0;

  /**
   * Modus, bei dem der Benutzer die Größe festlegt.
   */
  public static final int RESIZING_MODE_FIXEDSIZE = 1;


  private JLabel m_pSizeModeLabel;

  private JLabel m_pFixedWidthLabel, m_pFixedHeightLabel;

  private JComboBox<String> m_pSizeModes;

  private JSpinner m_pFixedWidthSpinner, m_pFixedHeightSpinner;


  /**
   * Erstellt einen Panel für die Größeneinstellungen von
   * neu generierten Bildern.
   */
  public SizingPanel()
  {
    // Ein FlowLayout besitzen, da sich dann Labels, Felder usw. noch so anordnen lassen,
    // wie sie es benötigen, ohne einen Grid- bzw. einen GridBagLayout verwenden zu müssen:
    setLayout(new FlowLayout());

    // Die Sprache, in der die Labels und Hinweise angezeigt werden sollen (wird bei Änderung der Programmsprache nachgeregelt):
    LanguageProperties pProperties = SettingsDialog.getSettings().getLanguageProperties();

    // (i) Die Größenmodusauswahl (Panelbezogen oder per Benutzer festgelegt):
    m_pSizeModeLabel = new JLabel();
    // The item labels are filled in later by setLabels; the item order must match
    // RESIZING_MODE_PANELSIZE (0) and RESIZING_MODE_FIXEDSIZE (1).
    m_pSizeModes = new JComboBox<String>();
    // Sobald dieser Auswahl vorgenommen wird, werden die Anzeigen nachgezogen.
    // Da bei den beiden Spinnerfeldern der Wechsel ebenfalls zu diesem Modus führt,
    // muss das hier nicht gemacht werden.
    m_pSizeModes.addActionListener(this);
    add(m_pSizeModeLabel);
    add(m_pSizeModes);

    // (ii): Die Breite in der Effektdarstellung:
    m_pFixedWidthLabel = new JLabel(pProperties.getProperty("SizingPanel.Width"));
    // The start value of 400 lies within the bounds 10 to 10000 that the spinner enforces.
    Integer pFixedWidth = new Integer(DEFAULT_FIXED_WIDTH);
    // Und das Minimum:
    Integer pMinFixedWidth = new Integer(MINIMUM_FIXED_WIDTH);
    // Und das Maximum:
    Integer pMaxFixedWidth = new Integer(MAXIMUM_FIXED_WIDTH);
    // Und die Schrittweite:
    Integer pStepFixedWidth = new Integer(1);
    // Und daraus nun das Modell für die Spinnerbox:
    SpinnerNumberModel pModelFixedWidth = new SpinnerNumberModel(pFixedWidth, pMinFixedWidth, pMaxFixedWidth, pStepFixedWidth);
    // Und die Spinnerbox hiermit erzeugen, und als Listener an sie den PropertyListener binden:
    m_pFixedWidthSpinner = new JSpinner(pModelFixedWidth);
    // Any change to the width switches the mode to fixed size; see stateChanged.
    m_pFixedWidthSpinner.addChangeListener(this);
    add(m_pFixedWidthLabel);
    add(m_pFixedWidthSpinner);


    // (iii): Die Höhe in der Effektdarstellung:
    m_pFixedHeightLabel = new JLabel();
    Integer pFixedHeight = new Integer(DEFAULT_FIXED_HEIGHT);
    // Und das Minimum:
    Integer pMinFixedHeight = new Integer(MINIMUM_FIXED_HEIGHT);
    // Und das Maximum:
    Integer pMaxFixedHeight = new Integer(MAXIMUM_FIXED_HEIGHT);
    // Und die Schrittweite:
    Integer pStepFixedHeight = new Integer(1);
    // Und daraus nun das Modell für die Spinnerbox:
    SpinnerNumberModel pModelFixedHeight = new SpinnerNumberModel(pFixedHeight, pMinFixedHeight, pMaxFixedHeight, pStepFixedHeight);
    // Und die Spinnerbox hiermit erzeugen, und als Listener an sie den PropertyListener binden:
    m_pFixedHeightSpinner = new JSpinner(pModelFixedHeight);
    // The height spinner has the same effect on the mode as the width spinner.
    m_pFixedHeightSpinner.addChangeListener(this);
    add(m_pFixedHeightLabel);
    add(m_pFixedHeightSpinner);


    setBorder(new EmptyBorder(0,5,0,5));


    // Nun die Labels und Hinweise mit der Programmsprache setzen:
    setLabels(pProperties);
  }


  /**
   * Liefert die Effektbreite.
   * @return Die Effektbreite.
   */
  public int getEffectWidth()
  {
    // The spinner model was built from Integer values, so this cast holds as long as the model is
    // not replaced.
    return ((Integer)m_pFixedWidthSpinner.getValue()).intValue();
  }


  /**
   * Liefert die Effekthöhe.
   * @return Die Effekthöhe.
   */
  public int getEffectHeight()
  {
    return ((Integer)m_pFixedHeightSpinner.getValue()).intValue();
  }


  /**
   * Liefert den Größenmodus für das Ergebnisbild.
   * @return Der Größenmodus für das Ergebnisbild.
   */
  public int getSizeMode()
  {
    // The selected index serves directly as the mode and is -1 if nothing is selected.
    return m_pSizeModes.getSelectedIndex();
  }


  /**
   * Liefert, ob der Größenmodus auf PanelSize gestellt ist.
   * @return true, falls diese Einstellung gesetzt ist, sonst false.
   */
  public boolean isPanelSizeMode()
  {
    return getSizeMode() == SizingPanel.RESIZING_MODE_PANELSIZE;
  }


  /**
   * Liefert, ob der Größenmodus auf FixedSize gestellt ist.
   * @return true, falls diese Einstellung gesetzt ist, sonst false.
   */
  public boolean isFixedSizeMode()
  {
    return getSizeMode() == SizingPanel.RESIZING_MODE_FIXEDSIZE;
  }


  /**
   * Hier werden alle Listener benachrichtigt.
   * @param pListener Listener.
   */
  @Override
  protected void applyChangesToListener(ISizingPanelListener pListener)
  {
    pListener.applySizingChanges(this);
  }


  /**
   * Bei Zustandsänderungen der Spinnerboxen wird entsprechend getan.
   * @param e -
   */
  @Override
  public void stateChanged(ChangeEvent e)
  {
    // Immer, sobald sich eine Angabe geändert hat, wird dadurch der Wunsch nach der
    // Verwendung der festen Größen angegeben.
    // Hierbei ändert die Methode setSelectedIndex jedoch ihrerseits wieder den Wert der Klasse,
    // da der Änderungsbearbeiter der Klasse selbst, der intern ja ebenfalls in der Auswahlbox liegt,
    // benachrichtigt wird. Aber das ist dann sogar OK so!
    m_pSizeModes.setSelectedIndex(RESIZING_MODE_FIXEDSIZE);
    // setSelectedIndex may already have notified the listeners through actionPerformed;
    // applyChanges here makes sure they see the new size as well.
    applyChanges();
  }


  /**
   * Ändert sich der Ausgangsstatus der ComboBox,
   * so ist anzunehmen, dass die Eigenschaften- bzw. Effektfelder
   * aktualisiert werden sollen.
   * @param e -
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Any mode selection, including one triggered by the spinners, notifies all listeners.
    applyChanges();
  }


  /**
   * Neue Einstellungen werden übernommen.
   * @param pSettings Die neuen Einstellungen.
   */
  @Override
  public void applyNewSettings(Settings pSettings)
  {
    if (pSettings == null)
      return;

    setLabels(pSettings.getLanguageProperties());
  }


  /**
   * Setzt alle Textelemente auf die aktuelle Programmsprache.
   * @param pProperties Die Spracheinstellungen.
   */
  private void setLabels(LanguageProperties pProperties)
  {
    m_pFixedWidthLabel.setText(pProperties.getProperty("SizingPanel.Width"));
    m_pFixedHeightLabel.setText(pProperties.getProperty("SizingPanel.Height"));

    m_pSizeModeLabel.setText(pProperties.getProperty("SizingPanel.SizeMode"));
    Vector<String> pLabelKeys = new Vector<String>();
    pLabelKeys.add("SizingPanel.SizeModePanel");
    pLabelKeys.add("SizingPanel.SizeModeFixed");
    // The order of the keys sets which index shows which mode text, so it must match the mode
    // constants.
    AbstractPropertiesPanel.switchComboBoxItemLabels(m_pSizeModes, pProperties, pLabelKeys);
  }

}

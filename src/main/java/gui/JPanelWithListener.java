package gui;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Diese Klasse ist ein JPanel mit Listener-Unterstützung.
 * Sie ist mit dem Observer-Design-Pattern assoziiert: Die Called bzw. Observed ist die Klasse selbst,
 * die jeweiligen Callers bzw. Observers sind die Listener. Wenn diesen irgendwelche Objekte übergeben
 * werden sollen, so sind diese folglich  in ihrer Funktion bzw. Symantik identisch.
 * Das hier ist jedoch keine fest implementierte (und damit Verkapselte) Version dieses Patterns,
 * denn die Ereignisse, die dann an die Listener geschickt werden sollen, bleiben in der Methode applyChanges()
 * den abgeleiteten Klassen vorbehalten, die diese Methode, sobald sie es für nötig erachten, aufrufen.
 * Eine komfortablere Version ist daher mit dieser Klasse nicht bereitgestellt.
 *
 */
public abstract class JPanelWithListener<PanelListener> extends JPanel
{

  /**
   * Die bereits eingetragenen Listener
   */
  private Vector<PanelListener> m_pListeners;



  /**
   * Erzeugt ein Panel ohne eingetragene Listener.
   */
  public JPanelWithListener()
  {
    // The list is created lazily on the first add, so every method below must treat null as "no
    // listeners".
    m_pListeners = null;
  }


  /**
   * Fügt einen neuen Listener hinzu.
   * @param pNewListener Der neue Listener.
   */
  public void addPanelListener(PanelListener pNewListener)
  {
    if (m_pListeners == null)
      m_pListeners = new Vector<PanelListener>();
    // Adding the same listener twice puts it in the list twice, and it is then notified twice per
    // change.
    m_pListeners.add(pNewListener);
  }


  /**
   * Entfernt einen Listener.
   * @param pListener Der zu löschende Listener.
   */
  public void removePanelListener(PanelListener pListener)
  {
    if (m_pListeners == null)
      return;
    // Only the first matching entry is removed, so a listener added twice stays registered once.
    m_pListeners.remove(pListener);
  }


  /**
   * Entfernt alle Listener.
   */
  public void removeAllPanelListeners()
  {
    if (m_pListeners == null)
      return;
    m_pListeners.clear();
  }


  /**
   * Bestimmte Daten haben sich geändert. Diese werden den Listenern als neue Informationen mitgeteilt.
   */
  protected void applyChanges()
  {
    if (m_pListeners == null)
      return;

    // The before and after hooks run only when a listener was ever added; they still run if the
    // list was emptied afterwards.
    beforeApplyChangesToListener();
    // The size is read once, so a listener added during notification is not called in this round,
    // and one removed during it can cause an index error.
    int iPos, iSize = m_pListeners.size();
    for (iPos = 0; iPos < iSize; iPos++)
      applyChangesToListener(m_pListeners.get(iPos));
    afterApplyChangesToListener();
  }


  /**
   * Bestimmte Daten des Panels haben sich eventuell geändert. Diese werden einem Listener als neue Informationen mitgeteilt,
   * falls dies erwünscht ist.
   * @param pListener Der jeweilige Listener.
   */
  abstract protected void applyChangesToListener(PanelListener pListener);



  /**
   * Diese Methode kann in abgeleiteten Klassen überschrieben werden.
   * Sie wird vor der eigentlichen Übertragung aller neuen Informationen ausgeführt.
   */
  protected void beforeApplyChangesToListener()
  {
  }


  /**
   * Diese Methode kann in abgeleiteten Klassen überschrieben werden.
   * Sie wird nach der eigentlichen Übertragung aller neuen Informationen ausgeführt.
   */
  protected void afterApplyChangesToListener()
  {
  }

}

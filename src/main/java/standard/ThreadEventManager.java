package standard;

import java.util.Vector;

/**
 * @brief This class is used to send out event notifications to all attached
 * threading listeners.
 */
public abstract class ThreadEventManager {

    /***********************************************************************/
    /***********************************************************************/
    /*                              Variables                              */
    /***********************************************************************/
    /***********************************************************************/

    /** All attached threading listeners. */
    private Vector<IThreadListener>     m_pThreadListeners  = null;


    /***********************************************************************/
    /***********************************************************************/
    /*                   listeners - add/remove methods                    */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Adds a new threading listener to the listener list.
     *
     * @param listener The new thread listener.
     */
    public void addThreadListener(IThreadListener listener) {

        // check if listener is invalid
        if(listener == null)
            return;

        // check if listener vector does not exist
        if(m_pThreadListeners == null)
            m_pThreadListeners  = new Vector<>();

        // add the listener
        m_pThreadListeners.add(listener);

    }

    /**
     * @brief Adds a new threading listener to the listener list at the
     * specified position.
     *
     * @param listener The new thread listener.
     * @param position The position where the listener should be added.
     */
    public void addThreadListener(IThreadListener listener, int position) {

        // valid listener?
        if(listener == null)
            return;

        // check if listener vector does not exist
        if(m_pThreadListeners == null)
            m_pThreadListeners  = new Vector<>();

        // invalid position?
        if(position < 0) {
            // call other version of the method
            addThreadListener(listener);
            // A negative position is not an error; the listener is appended at the end instead of
            // being dropped.
            return;
        }

        // invalid position?
        if(position > m_pThreadListeners.size()) {
            // call other version of the method
            addThreadListener(listener);
            // Vector.add(index, e) accepts an index equal to size() as an append, so only
            // positions strictly past the end are redirected to the plain append.
            return;
        }

        // add the listener
        m_pThreadListeners.add(position, listener);

    }

    /**
     * @brief Removes a thread listener from the listener list.
     *
     * @param listener The thread listener.
     */
    public void removeThreadListener(IThreadListener listener) {

        // if listener list does not exist
        if(m_pThreadListeners == null)
            return;
        
        // if listener is null
        if(listener == null)
            return;
        
        // remove the listener from the listener list
        m_pThreadListeners.remove(listener);

    }

    /**
     * @brief Removes all thread listeners from the listener list.
     */
    public void removeAllThreadListeners() { 
        
        // if listener list does not exist
        if(m_pThreadListeners == null)
            return;

        // remove all thread listeners
        m_pThreadListeners.removeAllElements();

    }

    /***********************************************************************/
    /***********************************************************************/
    /*                               events                                */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Sends out events to all attached listeners as long as the process
     * is running. Updates the current status with the given status text and
     * the progress percentage.
     *
     * @param progress Percentage done by the process.
     * @param status The status text describing the task currently done by the
     * process.
     */
    protected void fireProgressStatusEvent(double progress, String status) {

        // invalid values?
        if(progress < 0.0) progress = 0.0;
        // Progress is clamped to the range 0.0 to 1.0, so listeners never see a value outside it;
        // for example -0.2 arrives as 0.0 and 1.5 as 1.0.
        if(progress > 1.0) progress = 1.0;

        // if listener list does not exist
        if(m_pThreadListeners == null)
            return;

        // send event to all listeners
        for(int i = 0; i < m_pThreadListeners.size(); i++) {
            // Listeners are called in list order on the calling thread, so a listener inserted at
            // position 0 is notified first. An exception thrown by one listener stops delivery to
            // the rest.
            m_pThreadListeners.get(i).setProgressStatus(progress, status);
        }

    }

    /**
     * @brief Sends out events to all attached listeners when the process did
     * end properly.
     */
    protected void fireEndedProperlyEvent() {

        // if listener list does not exist
        if(m_pThreadListeners == null)
            return;

        // send event to all listeners
        for(int i = 0; i < m_pThreadListeners.size(); i++) {
            // When no listener was ever added the list is still null and the event is silently
            // dropped; an emptied list behaves the same way.
            m_pThreadListeners.get(i).endedProperly();
        }

    }

    /**
     * @brief Sends out events to all attached listeners when the process got
     * interrupted due to an error.
     * 
     * @param text Error description
     */
    protected void fireInterruptedEvent(String text) {

        // if listener list does not exist
        if(m_pThreadListeners == null)
            return;

        // send event to all listeners
        for(int i = 0; i < m_pThreadListeners.size(); i++) {
            // The text is passed on unchanged, including null.
            m_pThreadListeners.get(i).interrupted(text);
        }

    }

}

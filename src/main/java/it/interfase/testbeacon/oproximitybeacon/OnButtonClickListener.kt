package it.interfase.testbeacon.oproximitybeacon

/**
Interfaccia che definisce il callback usato per gestire il clic su un pulsante all'interno dei fragment.
 */
interface OnButtonClickListener {
    /**
     * Called once per button press. This activity's implementation toggles beacon ranging on or
     * off.
     */
    fun onButtonClicked()
}

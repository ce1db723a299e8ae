package zb;

/** Receives the show and click events of the GDT, CSJ and YLH ads placed in a content page. */
public interface ViewCallback {

    void onGDTShow(ADAction action);

    void onGDTClick(ADAction action);

    void onCsjShow(ADAction action);

    void onCsjClick(ADAction action);

    void onYlhShow(ADAction action);

    void onYlhClick(ADAction action);

    /** One ad event: which ad slot of the page it came from. */
    class ADAction {
        public final String slot;

        public ADAction(String slot) {
            this.slot = slot;
        }
    }
}

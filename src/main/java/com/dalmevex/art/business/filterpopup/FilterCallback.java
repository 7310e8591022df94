package com.dalmevex.art.business.filterpopup;

import android.os.Bundle;

public interface FilterCallback {
    /**
     * Called with the selected filter arguments once the popup has closed.
     */
    void apply(Bundle args);

    /**
     * Called on every dismissal, and also directly after a row is picked.
     */
    void close();
}

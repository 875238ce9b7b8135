package com.raltaria.compat;

import java.util.ArrayList;

/**
 * The operations one running animator drives, with the mask of their properties.
 */
class OperationBatch {
    int propertyMask;
    final ArrayList<PendingOperation> operations;
    /**
     * Operations this batch still drives; 0 once every property has been taken over.
     */
    int pendingCount;

    OperationBatch(int propertyMask, ArrayList<PendingOperation> operations) {
        this.propertyMask = propertyMask;
        this.operations = operations;
        this.pendingCount = operations.size();
    }

    /**
     * True if this batch animates the property. The property is then handed over to the newly
     * queued operation: this batch stops driving it and pendingCount drops.
     */
    boolean hasProperty(int property) {
        if ((propertyMask & property) == 0) {
            return false;
        }
        for (int i = operations.size() - 1; i >= 0; i--) {
            if (operations.get(i).property == property) {
                operations.remove(i);
            }
        }
        propertyMask &= ~property;
        pendingCount = operations.size();
        return true;
    }
}

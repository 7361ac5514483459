/*
 * Ignores the store; every product reads as unpurchased.
 */
package billing;

/**
 * Stand-in for an app store's billing client, which can't be had here. It answers every
 * question about a purchase with "unpaid".
 */
public class StoreBilling {
    public StoreBilling(String store) {
    }

    public boolean isPurchased(String productId) {
        return false;
    }
}

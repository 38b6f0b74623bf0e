package billing;

/**
 * Stand-in for the app store's in-app billing service (not rebuilt here): it answers that the
 * user has bought nothing.
 */
public final class InAppBillingService {

    private InAppBillingService() {
    }

    public static boolean hasPurchases(String packageName) {
        return false;
    }
}

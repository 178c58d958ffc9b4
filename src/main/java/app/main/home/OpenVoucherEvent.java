package app.main.home;

/**
 * Action of the survey tutorial's last page: opens the survey list.
 */
public final class OpenVoucherEvent {
}

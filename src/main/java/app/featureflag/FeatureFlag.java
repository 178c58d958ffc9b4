/*
 * Keys for switchable app features, each mapped to a toggle state by the toggle store. The store's
 * constructor walks values(), so any constant added here starts Enabled without further
 * registration.
 */
package app.featureflag;

public enum FeatureFlag {
    notifications,
    tokenBalance,
    shelves,
    homePagePinnedSections,
    homePagePinnedMessages,
    homePagePinnedNotifications,
    receipts,
    challengeReceipts,
    receiptFiltersAndSearch,
    camera,
    gallery,
    rewards,
    prizeDraws,
    seeVouchers,
    myVouchers,
    listVouchers,
    surveys,
    forwardEReceipts,
    changeEmail,
    changePassword,
    emailForNotifications,
    connectFacebook,
    connectApple,
    connectEmail,
    updateProfileSurvey,
    deactivateAccount,
    inviteFriends,
    appNotificationsSettings,
    sendViaWifi,
    faq,
    tutorials,
    stepByStepTutorial,
    videoTutorial,
    homePagePinnedSurveys,
    homePagePinnedReceipts,
    scratchCards,
    homePageEngagementNotification,
    appFeedback,
    store,
    householdPopUp,
    activeSubmissionPopUp
}

package app.main.event;

/**
 * A screen of the main activity that takes over the back button while it is shown (a survey or a
 * web page in progress). MainActivity hands every back press to showExitPrompt instead of popping
 * the stack; the screen asks before leaving, or leaves at once.
 */
public interface SurveyDeliveryListener {

    void showExitPrompt();
}

package summary;

import app.di3.KantarAppBase;

import com.kantarworldpanel.shoppix.R;

/**
 * The two prizes of the prize draw as the metadata describes them, shown in the prize draw
 * header. The presenter fills the fields.
 */
public final class PrizeSummary {
    public String topPrizeText;
    public Integer topPrizeTokens;
    public String secondPrizeText;
    public Integer secondPrizeTokens;

    /**
     * The icon for a prize text: the tokens icon when the text names tokens (matched in lower case
     * against prize_draw_winner_token, as PrizeDrawWinner does), the prize bag otherwise or with
     * no text.
     */
    public static int prizeDrawTextToIconId(String prizeText) {
        if (prizeText != null && KantarAppBase.getInstance() != null
                && KantarAppBase.getInstance().getApplicationContext() != null
                && prizeText.toLowerCase().contains(KantarAppBase.getInstance().getApplicationContext()
                        .getResources().getString(R.string.prize_draw_winner_token))) {
            return R.drawable.tokens_prize_small;
        }
        return R.drawable.blue_prize_bag_small;
    }
}

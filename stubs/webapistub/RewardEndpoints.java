package webapistub;

/*
 * The endpoints of the rewards screens (points history, scratch cards, prize draw winners) and of
 * the vouchers (the catalogue, redeeming one, the member's redeemed vouchers), part of the web API
 * stand-in (see ApiServer). A member's points are a ledger, the member's "transactions" (seeded,
 * then added to by every credit and redemption): the balance is the sum of its values, so the
 * balance that incentive_status reports always adds up from the member's own entries. Scratch
 * cards are the member's "scratchCards" (issued in the seed); revealing one records when, and a
 * winning card credits its "prizePoints". The vouchers are the seed's "vouchers" catalogue; a
 * redemption is a ledger entry with the voucher's details (what "rewards" lists).
 */

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RewardEndpoints {

    private RewardEndpoints() {
    }

    // region ledger

    /**
     * Records a ledger entry for points just credited (positive) or spent (negative); its new
     * balance is the member's balance after it. Called by MainEndpoints.addPoints for every change.
     */
    static Map<String, Object> record(Map<String, Object> member, int points, String reason, String description) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("transactionId", UUID.randomUUID().toString());
        entry.put("transactionDate", ApiState.now());
        entry.put("transactionReason", reason);
        entry.put("transactionDescription", description);
        entry.put("transactionValue", points);
        ApiState.listOf(member, "transactions").add(entry);
        return entry;
    }

    /** The member's balance: the sum of the ledger's values. */
    static int balance(Map<String, Object> member) {
        int sum = 0;
        for (Map<String, Object> entry : ApiState.listOf(member, "transactions")) {
            sum += ApiState.intOf(entry, "transactionValue", 0);
        }
        return sum;
    }

    /**
     * The ledger as PointTransaction reads it, newest first, each entry with the balance after it
     * (the running sum in date order).
     */
    static List<Map<String, Object>> history(Map<String, Object> member) {
        List<Map<String, Object>> entries = new ArrayList<>(ApiState.listOf(member, "transactions"));
        entries.sort(Comparator.comparing(e -> String.valueOf(e.get("transactionDate"))));
        List<Map<String, Object>> shown = new ArrayList<>();
        int running = 0;
        for (Map<String, Object> entry : entries) {
            running += ApiState.intOf(entry, "transactionValue", 0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("transactionDate", entry.get("transactionDate"));
            row.put("transactionReason", entry.get("transactionReason"));
            row.put("transactionDescription", entry.get("transactionDescription"));
            row.put("transactionValue", entry.get("transactionValue"));
            row.put("newBalance", running);
            shown.add(0, row);
        }
        return shown;
    }

    /**
     * Brings the stored progress in line with the member's own data: the balance is the ledger's
     * sum (a member seeded with a balance and no ledger gets it as one opening entry) and the
     * scratch cards available are the issued ones not yet revealed.
     */
    static void settle(Map<String, Object> member) {
        Map<String, Object> stored = ApiState.mapOf(member, "incentiveStatus");
        if (!(member.get("transactions") instanceof List) && ApiState.intOf(stored, "pointsBalance", 0) != 0) {
            Map<String, Object> opening = record(member, ApiState.intOf(stored, "pointsBalance", 0),
                    "Points brought forward", "Your balance when your points history began");
            opening.put("transactionDate", member.getOrDefault("createdAt", ApiState.now()));
        }
        stored.put("pointsBalance", balance(member));
        if (member.get("scratchCards") instanceof List) {
            stored.put("numberOfScratchCards", unrevealed(member));
        }
    }

    // endregion

    // region scratch cards

    static int unrevealed(Map<String, Object> member) {
        int count = 0;
        for (Map<String, Object> card : ApiState.listOf(member, "scratchCards")) {
            count += card.get("revealedDateTime") == null ? 1 : 0;
        }
        return count;
    }

    /** A card as ScratchCard reads it (the points it is worth stay on the server). */
    static Map<String, Object> cardOf(Map<String, Object> card) {
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("cardId", card.get("cardId"));
        shown.put("issueDateTime", card.get("issueDateTime"));
        shown.put("prizeDescription", card.get("prizeDescription"));
        shown.put("revealedDateTime", card.get("revealedDateTime"));
        shown.put("winner", Boolean.TRUE.equals(card.get("winner")));
        return shown;
    }

    // endregion

    // region prize draw

    /** How a winner is named on the list: first name and the surname's initial. */
    @SuppressWarnings("unchecked")
    static String winnerName(Map<String, Object> member) {
        String first = null;
        String surname = null;
        if (member.get("individuals") instanceof List) {
            for (Object o : (List<Object>) member.get("individuals")) {
                Map<String, Object> individual = (Map<String, Object>) o;
                if (first == null || String.valueOf(individual.get("id")).equals(member.get("appUser"))) {
                    first = (String) individual.get("firstName");
                    surname = (String) individual.get("surname");
                }
            }
        }
        if (first == null) {
            String local = String.valueOf(member.get("email")).split("@")[0];
            String[] parts = local.split("[._-]");
            first = parts[0];
            surname = parts.length > 1 ? parts[1] : null;
        }
        first = first.isEmpty() ? first : Character.toUpperCase(first.charAt(0)) + first.substring(1);
        return surname == null || surname.isEmpty() ? first : first + " " + Character.toUpperCase(surname.charAt(0)) + ".";
    }

    /** Where a winner lives as the list shows it: the town, else the postcode's district. */
    static String winnerLocation(Map<String, Object> member) {
        Object town = member.get("addressLine3");
        if (town != null && !String.valueOf(town).isEmpty()) {
            return String.valueOf(town);
        }
        String postcode = String.valueOf(member.getOrDefault("postcode", ""));
        return postcode.length() > 3 ? postcode.substring(0, postcode.length() - 3) : postcode;
    }

    /** The seed's drawn prizes (newest draw first) as PrizeDrawWinner reads them. */
    static List<Map<String, Object>> winners(ApiState state) {
        List<Map<String, Object>> draws = new ArrayList<>(ApiState.listOf(state.seed, "prizeDraws"));
        draws.sort(Comparator.comparing((Map<String, Object> d) -> String.valueOf(d.get("drawDate"))).reversed());
        List<Map<String, Object>> winners = new ArrayList<>();
        for (Map<String, Object> draw : draws) {
            Map<String, Object> member = state.members.get(String.valueOf(draw.get("winnerId")));
            if (member != null) {
                Map<String, Object> winner = new LinkedHashMap<>();
                winner.put("name", winnerName(member));
                winner.put("location", winnerLocation(member));
                winner.put("prizeDescription", draw.get("prize"));
                winners.add(winner);
            }
        }
        return winners;
    }

    // endregion

    // region vouchers

    static List<Map<String, Object>> catalogue(ApiState state) {
        return new ArrayList<>(ApiState.listOf(state.seed, "vouchers"));
    }

    /** A voucher as Voucher reads it: its details and terms as Base64 HTML, its picture's URL. */
    static Map<String, Object> voucherOf(Map<String, Object> voucher, String base) {
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("id", voucher.get("id"));
        shown.put("retailerName", voucher.get("retailerName"));
        shown.put("voucherCategory", voucher.get("voucherCategory"));
        shown.put("tokensValue", voucher.get("tokensValue"));
        shown.put("currencyValue", voucher.get("currencyValue"));
        shown.put("voucherImageUrl", String.valueOf(voucher.get("voucherImageUrl")).replace("{base}", base));
        shown.put("voucherDescription", voucher.get("voucherDescription"));
        shown.put("details", b64.encodeToString(String.valueOf(voucher.get("details")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        shown.put("terms", b64.encodeToString(String.valueOf(voucher.get("terms")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return shown;
    }

    /** The member's redemptions (ledger entries for a voucher), newest first, as MyVoucher reads them. */
    static List<Map<String, Object>> rewards(Map<String, Object> member) {
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Map<String, Object> entry : ApiState.listOf(member, "transactions")) {
            if (entry.get("voucherId") != null) {
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("transactionId", entry.get("transactionId"));
                reward.put("transactionDate", entry.get("transactionDate"));
                reward.put("transactionReason", entry.get("transactionReason"));
                reward.put("transactionDescription", entry.get("transactionDescription"));
                reward.put("redemptionCurrencyValue", entry.get("redemptionCurrencyValue"));
                reward.put("transactionValue", entry.get("transactionValue"));
                rewards.add(reward);
            }
        }
        rewards.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("transactionDate"))).reversed());
        return rewards;
    }

    /** One redemption's gift card as VoucherDetails reads it. */
    static Map<String, Object> voucherDetails(Map<String, Object> member, Map<String, Object> entry, String base) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("email", member.getOrDefault("communicationEmail", member.get("email")));
        details.put("giftcardNumber", entry.get("giftcardNumber"));
        details.put("giftcardUrl", String.valueOf(entry.get("giftcardUrl")).replace("{base}", base));
        details.put("redemptionVendor", entry.get("transactionDescription"));
        details.put("giftcardId", entry.get("transactionId"));
        details.put("redemptionDate", String.valueOf(entry.get("transactionDate")).substring(0, 10));
        details.put("redemptionCurrency", entry.get("redemptionCurrencyValue"));
        details.put("voucherReferenceNumber", entry.get("voucherReferenceNumber"));
        return details;
    }

    // endregion

    @SuppressWarnings("unchecked")
    static void register(ApiServer server) {
        ApiState state = server.state;
        for (Map<String, Object> member : state.members.values()) {
            settle(member);
        }

        // PointHistoryApiClient: the ledger, newest first, paged by numberOfItems and offset.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/incentives",
                (member, request) -> ApiServer.Response.ok(MainEndpoints.page(history(member), request)));

        // ScratchCardApiClient: the cards issued to the member, revealed or not.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/scratchcards", (member, request) -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : ApiState.listOf(member, "scratchCards")) {
                cards.add(cardOf(card));
            }
            return ApiServer.Response.ok(cards);
        });

        // ScratchCardApiClient: the member scratched a card; a winning one credits its points.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/scratchcards/([^/]+)", (member, request) -> {
            for (Map<String, Object> card : ApiState.listOf(member, "scratchCards")) {
                if (request.params[0].equals(card.get("cardId"))) {
                    if (card.get("revealedDateTime") != null) {
                        return LauncherEndpoints.status(400, "SCRATCHCARD_ALREADY_REVEALED", "This scratch card was scratched before.");
                    }
                    card.put("revealedDateTime", ApiState.now());
                    int points = ApiState.intOf(card, "prizePoints", 0);
                    if (Boolean.TRUE.equals(card.get("winner")) && points > 0) {
                        MainEndpoints.addPoints(member, points, "Scratch card prize", String.valueOf(card.get("prizeDescription")));
                    }
                    ApiState.mapOf(member, "incentiveStatus").put("numberOfScratchCards", unrevealed(member));
                    return MainEndpoints.noContent();
                }
            }
            return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member has no scratch card " + request.params[0] + ".");
        });

        // PrizeDrawApiClient: the winners of the past draws.
        MainEndpoints.authorised(server, "GET", "api/rewards/winners",
                (member, request) -> ApiServer.Response.ok(winners(state)));

        // VouchersApiClient: the voucher catalogue.
        MainEndpoints.authorised(server, "GET", "api/vouchers", (member, request) -> {
            List<Map<String, Object>> vouchers = new ArrayList<>();
            for (Map<String, Object> voucher : catalogue(state)) {
                vouchers.add(voucherOf(voucher, MainEndpoints.base(request)));
            }
            return ApiServer.Response.ok(vouchers);
        });

        // RedeemVoucherApiClient: spend points on a voucher, with the device's integrity token;
        // answers the member's profile with the new balance.
        MainEndpoints.authorised(server, "POST", "api/vouchers/([^/]+)/redeem", (member, request) -> {
            Map<String, Object> voucher = null;
            for (Map<String, Object> candidate : catalogue(state)) {
                if (request.params[0].equals(candidate.get("id"))) {
                    voucher = candidate;
                }
            }
            if (voucher == null) {
                return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "There is no voucher " + request.params[0] + ".");
            }
            Map<String, Object> integrity = new LinkedHashMap<>();
            integrity.put("jwsToken", request.json().get("integrityToken"));
            ApiServer.Response refused = LauncherEndpoints.checkIntegrity(state, integrity);
            if (refused != null) {
                return refused;
            }
            if (Boolean.FALSE.equals(voucher.get("enabled"))) {
                return LauncherEndpoints.status(400, "VOUCHER_DISABLED",
                        voucher.get("retailerName") + " vouchers can't be had at the moment. Please choose another.");
            }
            if (!MainEndpoints.demographicsCompleted(member)) {
                return LauncherEndpoints.status(400, "PROFILE_NOT_YET_COMPLETED", "The member's profile is not complete.");
            }
            int cost = ApiState.intOf(voucher, "tokensValue", 0);
            if (balance(member) < cost) {
                return LauncherEndpoints.status(400, "ERROR_REWARD_NOT_ENOUGH_POINTS_TO_REDEEM",
                        "The voucher costs " + cost + " points; the member has " + balance(member) + ".");
            }
            Map<String, Object> entry = MainEndpoints.addPoints(member, -cost, "Voucher redeemed", String.valueOf(voucher.get("retailerName")));
            String code = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()), 36).toUpperCase();
            entry.put("voucherId", voucher.get("id"));
            entry.put("redemptionCurrencyValue", voucher.get("currencyValue"));
            entry.put("giftcardNumber", code);
            entry.put("giftcardUrl", "{base}giftcards/" + code);
            entry.put("voucherReferenceNumber", "REF-" + code.substring(0, Math.min(6, code.length())));
            MainEndpoints.notify(member, "VOUCHER_REDEEMED", "Your voucher is ready",
                    "Your " + voucher.get("currencyValue") + " " + voucher.get("retailerName") + " voucher is ready.",
                    "orders/" + entry.get("transactionId"));
            return ApiServer.Response.ok(LauncherEndpoints.profileOf(state, member));
        });

        // The gift card page a redeemed voucher links to.
        server.route("GET", "giftcards/([A-Z0-9]+)", request -> {
            for (Map<String, Object> member : state.members.values()) {
                for (Map<String, Object> entry : ApiState.listOf(member, "transactions")) {
                    if (request.params[0].equals(entry.get("giftcardNumber"))) {
                        return new ApiServer.Response(200, "<html><body><h1>" + entry.get("redemptionCurrencyValue") + " "
                                + entry.get("transactionDescription") + "</h1><p>Code: " + entry.get("giftcardNumber")
                                + "</p></body></html>", "text/html; charset=utf-8");
                    }
                }
            }
            return ApiServer.Response.error(404, "No gift card " + request.params[0]);
        });

        // MyVouchersApiClient: the member's redeemed vouchers.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/rewards",
                (member, request) -> ApiServer.Response.ok(rewards(member)));

        // MyVouchersApiClient: one redeemed voucher's gift card.
        MainEndpoints.authorised(server, "GET", "api/profiles/me/rewards/([^/]+)", (member, request) -> {
            for (Map<String, Object> entry : ApiState.listOf(member, "transactions")) {
                if (request.params[0].equals(entry.get("transactionId")) && entry.get("voucherId") != null) {
                    return ApiServer.Response.ok(voucherDetails(member, entry, MainEndpoints.base(request)));
                }
            }
            return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member redeemed no voucher " + request.params[0] + ".");
        });
    }
}

package com.valbelio.kantar.shared.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;

/**
 * Answer to a token refresh: the new access and refresh tokens, which TokenRefresher's consumer
 * stores through UserService.storeTokens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshTokenResponse implements Parcelable {

    @JsonProperty("accessToken")
    public String accessToken;

    @JsonProperty("refreshToken")
    public String refreshToken;

    public RefreshTokenResponse() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them.
     */
    public RefreshTokenResponse(Parcel in) {
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    public static final Creator<RefreshTokenResponse> CREATOR = new ModelParcelCreator(15);
}

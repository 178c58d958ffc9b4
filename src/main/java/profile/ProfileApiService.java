package profile;

/**
 * The profile web API as the presenters receive it. DataLoader is the implementation; callers
 * cast to it for the calls they make.
 */
public interface ProfileApiService {
}

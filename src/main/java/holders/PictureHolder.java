/*
 * Immutable wrapper for one PictureInfo fixed at construction; the reference is stored as given,
 * with no null check.
 */
package holders;

import com.valbelio.kantar.feature.scanner.model.PictureInfo;

@SuppressWarnings({"WeakerAccess", "ConstantConditions", "OctalInteger"})
public final class PictureHolder {



    public final PictureInfo pictureInfo;

    public PictureHolder(PictureInfo pictureInfo) {
        super();
         this.pictureInfo = pictureInfo;
    }


}

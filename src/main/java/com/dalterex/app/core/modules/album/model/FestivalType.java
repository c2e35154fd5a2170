package com.dalterex.app.core.modules.album.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A festival sticker of the watermark: its icon and its name, as a string resource or, when
 * festivalNameId is 0, as plain text. Equal when all three match.
 */
public class FestivalType implements Serializable {

    private final int drawableId;
    private final int festivalNameId;
    private final String festivalName;

    public FestivalType(int drawableId, int festivalNameId, String festivalName) {
        this.drawableId = drawableId;
        this.festivalNameId = festivalNameId;
        this.festivalName = festivalName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getFestivalNameId() {
        return festivalNameId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FestivalType)) {
            return false;
        }
        FestivalType other = (FestivalType) o;
        return other.drawableId == drawableId && other.festivalNameId == festivalNameId
                && Objects.equals(other.festivalName, festivalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(drawableId, festivalNameId, festivalName);
    }
}

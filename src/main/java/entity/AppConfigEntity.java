package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of app_config: a string setting under its key, with the time it was last written.
 */
@Entity(tableName = "app_config")
public class AppConfigEntity {
    @PrimaryKey
    @NonNull
    public String key = "";

    @NonNull
    public String value = "";

    public long updateTime;
}

/*
 * Room access to recycle_item rows: insert returns the new row id, getPage sorts newest deletion
 * first with id breaking ties, and delete matches on the primary key.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.RecycleItem;

@Dao
public interface RecycleItemDao {

    @Insert
    long insert(RecycleItem item);

    /**
     * 分页查询，最新删除的在前
     */
    @Query("SELECT * FROM recycle_item ORDER BY deleteTime DESC, id DESC LIMIT :limit OFFSET :offset")
    List<RecycleItem> getPage(int limit, int offset);

    @Delete
    int delete(RecycleItem item);

    @Query("DELETE FROM recycle_item")
    void deleteAll();
}

/*
 * Declares no methods, so insertAll and getAllSlides are called through the SlideShowDaoImpl type
 * itself.
 */
package app.dao;

public interface SlideShowDao {
}

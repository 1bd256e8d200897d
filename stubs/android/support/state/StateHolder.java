/*
 * Stand-in for the page-state library's StateHolder (not served here): the favourites tab only
 * makes one with each new content view and calls nothing on it.
 */
package support.state;

public class StateHolder {
}

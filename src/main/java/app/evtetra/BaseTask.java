/*
 * An abstract class that declares no members and adds no behavior.
 */
package app.evtetra;

abstract class BaseTask {
}

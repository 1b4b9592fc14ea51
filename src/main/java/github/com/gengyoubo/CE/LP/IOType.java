/*
 * Three transfer modes: INPUT, OUTPUT, or NONE for neither.
 */
package github.com.gengyoubo.CE.LP;

public enum IOType {
    INPUT, OUTPUT, NONE
}

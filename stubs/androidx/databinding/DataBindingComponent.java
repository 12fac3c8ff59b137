/*
 * Stand-in for the data-binding runtime's DataBindingComponent: the generated code passes it around and
 * nothing in this project implements binding adapters as instance methods, so it declares no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

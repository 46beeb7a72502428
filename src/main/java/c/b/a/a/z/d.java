package c.b.a.a.z;

public class d extends c.b.a.a.q.e.a_2 {
}
